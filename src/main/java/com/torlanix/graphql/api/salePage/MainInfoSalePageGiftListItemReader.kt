/*
 * Builds one SalePageGiftList object from a reader positioned on it, via SalePageGiftList.invoke;
 * it holds no state.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal object MainInfoSalePageGiftListItemReader : Function1<ResponseReader, Android_salePageQuery.SalePageGiftList> {

    override fun invoke(reader: ResponseReader): Android_salePageQuery.SalePageGiftList {
        return Android_salePageQuery.SalePageGiftList.invoke(reader)
    }
}
