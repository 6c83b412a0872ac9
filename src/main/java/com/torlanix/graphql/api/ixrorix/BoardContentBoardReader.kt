/*
 * Builds a Board by passing the object reader straight to Board.invoke, which parses the fields
 * itself.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseReader

internal object BoardContentBoardReader : Function1<ResponseReader, Android_getIxroRixAndFilterQuery.Board> {
  override fun invoke(reader: ResponseReader): Android_getIxroRixAndFilterQuery.Board =
      Android_getIxroRixAndFilterQuery.Board.invoke(reader)
}
