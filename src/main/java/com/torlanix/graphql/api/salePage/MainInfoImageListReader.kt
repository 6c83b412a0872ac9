/*
 * Reads one ImageList element of a list by opening it as a nested object and passing that to
 * MainInfoImageListItemReader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal object MainInfoImageListReader : Function1<ResponseReader.ListItemReader, Android_salePageQuery.ImageList> {

    override fun invoke(reader: ResponseReader.ListItemReader): Android_salePageQuery.ImageList {
        return reader.readObject(MainInfoImageListItemReader)
    }
}
