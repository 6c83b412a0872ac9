/*
 * Parses a BoardModule from an object reader by delegating to BoardModule.invoke, the same call
 * BoardModuleMapper makes.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseReader

internal object DataBoardModuleReader : Function1<ResponseReader, Android_getIxroRixAndFilterQuery.BoardModule> {
  override fun invoke(reader: ResponseReader): Android_getIxroRixAndFilterQuery.BoardModule =
      Android_getIxroRixAndFilterQuery.BoardModule.invoke(reader)
}
