/*
 * Reads one SkuPropertySetList list element by opening it as a nested object and passing that to
 * MainInfoSkuPropertySetListItemReader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal object MainInfoSkuPropertySetListReader : Function1<ResponseReader.ListItemReader, Android_salePageQuery.SkuPropertySetList> {

    override fun invoke(reader: ResponseReader.ListItemReader): Android_salePageQuery.SkuPropertySetList {
        return reader.readObject(MainInfoSkuPropertySetListItemReader)
    }
}
