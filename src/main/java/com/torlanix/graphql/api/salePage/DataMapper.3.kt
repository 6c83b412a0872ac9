package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataMapper : ResponseFieldMapper<Android_salePage_extraQuery.Data> {

    /**
     * Entry point for the query's root Data object; parsing lives in Data.invoke.
     */
    override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.Data {
        return Android_salePage_extraQuery.Data.invoke(responseReader)
    }
}
