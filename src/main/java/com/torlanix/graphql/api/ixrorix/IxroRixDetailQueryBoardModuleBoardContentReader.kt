/*
 * A singleton function value that reads a BoardContent from the reader's current object, with all
 * parsing done by BoardContent.invoke.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseReader

internal object IxroRixDetailQueryBoardModuleBoardContentReader    : Function1<ResponseReader, Android_getIxroRixDetailQuery.BoardContent> {

  override fun invoke(reader: ResponseReader): Android_getIxroRixDetailQuery.BoardContent {
    return Android_getIxroRixDetailQuery.BoardContent.invoke(reader)
  }
}
