package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TelriNexListUriMapper : ResponseFieldMapper<Android_salePage_extraQuery.TelriNexListUri> {

    /**
     * Delegates to the TelriNexListUri companion invoke to build the value from the reader.
     */
    override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.TelriNexListUri {
        return Android_salePage_extraQuery.TelriNexListUri.invoke(responseReader)
    }
}
