/*
 * Parses a BoardContent from an object reader by delegating to BoardContent.invoke, the same call
 * that BoardContentMapper makes.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseReader

internal object BoardModuleBoardContentReader : Function1<ResponseReader, Android_getIxroRixAndFilterQuery.BoardContent> {
  override fun invoke(reader: ResponseReader): Android_getIxroRixAndFilterQuery.BoardContent =
      Android_getIxroRixAndFilterQuery.BoardContent.invoke(reader)
}
