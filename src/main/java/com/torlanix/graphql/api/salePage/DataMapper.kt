package com.torlanix.graphql.api.salePage

import apollo.ResponseFieldMapper
import apollo.ResponseReader

/**
 * Adapts the generated Data factory to the ResponseFieldMapper interface so the query can parse
 * its root object.
 */
class DataMapper : ResponseFieldMapper<Android_salePageQuery.Data> {

    override fun map(responseReader: ResponseReader): Android_salePageQuery.Data {
        return Android_salePageQuery.Data.invoke(responseReader)
    }
}
