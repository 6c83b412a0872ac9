/*
 * Reads one element of a string list from the list item reader and returns it as a string.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseReader

internal object TagTextReader : Function1<ResponseReader.ListItemReader, kotlin.String> {
  override fun invoke(reader: ResponseReader.ListItemReader): String = reader.readString()
}
