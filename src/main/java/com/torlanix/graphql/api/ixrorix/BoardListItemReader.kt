/*
 * Reads one Board from a list element: the item reader opens it as a nested object, and
 * Board.invoke builds the Board from that object's reader.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseReader

internal object BoardListItemReader    : Function1<ResponseReader.ListItemReader, Android_getIxroRixDetailQuery.Board> {

  override fun invoke(reader: ResponseReader.ListItemReader): Android_getIxroRixDetailQuery.Board {
    return reader.readObject { Android_getIxroRixDetailQuery.Board.invoke(it) }
  }
}
