/*
 * Builds one ShippingTypeList object from a reader positioned on it, via ShippingTypeList.invoke;
 * it holds no state.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal object MainInfoShippingTypeListItemReader : Function1<ResponseReader, Android_salePageQuery.ShippingTypeList> {

    override fun invoke(reader: ResponseReader): Android_salePageQuery.ShippingTypeList {
        return Android_salePageQuery.ShippingTypeList.invoke(reader)
    }
}
