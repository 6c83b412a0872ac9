/*
 * Reads one ShippingTypeList list element by opening it as a nested object and passing that to
 * MainInfoShippingTypeListItemReader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal object MainInfoShippingTypeListReader : Function1<ResponseReader.ListItemReader, Android_salePageQuery.ShippingTypeList> {

    override fun invoke(reader: ResponseReader.ListItemReader): Android_salePageQuery.ShippingTypeList {
        return reader.readObject(MainInfoShippingTypeListItemReader)
    }
}
