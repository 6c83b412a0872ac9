/*
 * Reads one plain string element from a list through the list item reader's readString.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal object MainInfoPayProfileTypeDefListReader : Function1<ResponseReader.ListItemReader, String> {

    override fun invoke(reader: ResponseReader.ListItemReader): String {
        return reader.readString()
    }
}
