/*
 * Reads one SalePageGiftList list element by opening it as a nested object and passing that to
 * MainInfoSalePageGiftListItemReader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal object MainInfoSalePageGiftListReader : Function1<ResponseReader.ListItemReader, Android_salePageQuery.SalePageGiftList> {

    override fun invoke(reader: ResponseReader.ListItemReader): Android_salePageQuery.SalePageGiftList {
        return reader.readObject(MainInfoSalePageGiftListItemReader)
    }
}
