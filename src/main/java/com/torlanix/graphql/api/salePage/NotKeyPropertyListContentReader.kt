/*
 * Reads one list element as a nullable string and serves as the item reader for a list of strings.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal object NotKeyPropertyListContentReader : Function1<ResponseReader.ListItemReader, String?>
    {
  override fun invoke(reader: ResponseReader.ListItemReader):
      String? = reader.readString()
}
