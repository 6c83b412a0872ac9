/*
 * Lets Apollo build a SkuPropertySetList from a ResponseReader by passing the reader to that
 * type's invoke factory.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SkuPropertySetListMapper : ResponseFieldMapper<Android_salePageQuery.SkuPropertySetList?> {
    override fun map(responseReader: ResponseReader): Android_salePageQuery.SkuPropertySetList? {
        // Whatever invoke returns, null included, is passed straight back to the caller.
        return Android_salePageQuery.SkuPropertySetList.invoke(responseReader)
    }
}
