/*
 * Turns one list item into a nullable string by delegating to readString.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal object BankListReader : Function1<ResponseReader.ListItemReader, String?> {
    override operator fun invoke(reader: ResponseReader.ListItemReader): String? = reader.readString()
}
