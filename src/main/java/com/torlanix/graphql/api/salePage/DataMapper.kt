/*
 * Parses the root data object of the sale-page query for Apollo by handing the response reader
 * straight to Android_salePageQuery.Data.invoke.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataMapper : ResponseFieldMapper<Android_salePageQuery.Data> {

    override fun map(responseReader: ResponseReader): Android_salePageQuery.Data {
        return Android_salePageQuery.Data.invoke(responseReader)
    }
}
