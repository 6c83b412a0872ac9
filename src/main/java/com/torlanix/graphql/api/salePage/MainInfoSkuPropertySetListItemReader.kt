/*
 * Builds one SkuPropertySetList object from a reader positioned on it, via
 * SkuPropertySetList.invoke; it holds no state.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal object MainInfoSkuPropertySetListItemReader : Function1<ResponseReader, Android_salePageQuery.SkuPropertySetList> {

    override fun invoke(reader: ResponseReader): Android_salePageQuery.SkuPropertySetList {
        return Android_salePageQuery.SkuPropertySetList.invoke(reader)
    }
}
