/*
 * Reads one list element as an object and builds a Board from it by delegating to
 * BoardContentBoardReader.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

internal object BoardContentBoardListItemReader : Function1<ListItemReader, Android_getIxroRixAndFilterQuery.Board> {
  override fun invoke(reader: ListItemReader): Android_getIxroRixAndFilterQuery.Board =
      reader.readObject(BoardContentBoardReader)
}
