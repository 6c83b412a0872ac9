/*
 * Reads one MajorList list element by opening it as a nested object and handing that to
 * MainInfoMajorListItemReader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal object MainInfoMajorListReader : Function1<ResponseReader.ListItemReader, Android_salePageQuery.MajorList> {

    override fun invoke(reader: ResponseReader.ListItemReader): Android_salePageQuery.MajorList {
        return reader.readObject(MainInfoMajorListItemReader)
    }
}
