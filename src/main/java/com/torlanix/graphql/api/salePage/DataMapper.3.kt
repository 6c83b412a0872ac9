package com.torlanix.graphql.api.salePage

import s.ResponseFieldMapper
import s.ResponseReader

class DataMapper : ResponseFieldMapper<Android_salePage_extraQuery.Data> {

    /**
     * Entry point for the query's root Data object; parsing lives in Data.invoke.
     */
    override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.Data {
        return Android_salePage_extraQuery.Data.invoke(responseReader)
    }
}
