/*
 * A singleton function value that builds a WorkContent, returned as non-null, by passing its
 * reader to WorkContent.invoke.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseReader

internal object IxroRixDetailQueryBoardWorkContentReader    : Function1<ResponseReader, Android_getIxroRixDetailQuery.WorkContent> {

  override fun invoke(reader: ResponseReader): Android_getIxroRixDetailQuery.WorkContent {
    return Android_getIxroRixDetailQuery.WorkContent.invoke(reader)
  }
}
