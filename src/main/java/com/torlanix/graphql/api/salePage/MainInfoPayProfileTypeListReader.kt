/*
 * Reads one PayProfileTypeList list element by opening it as a nested object and passing that to
 * MainInfoPayProfileTypeListItemReader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal object MainInfoPayProfileTypeListReader : Function1<ResponseReader.ListItemReader, Android_salePageQuery.PayProfileTypeList> {

    override fun invoke(reader: ResponseReader.ListItemReader): Android_salePageQuery.PayProfileTypeList {
        return reader.readObject(MainInfoPayProfileTypeListItemReader)
    }
}
