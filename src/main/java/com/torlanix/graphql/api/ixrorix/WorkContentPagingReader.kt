/*
 * Reads a paging field by passing the reader directly to Paging.invoke, so the parser can be used
 * as a function value.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseReader

internal object WorkContentPagingReader : Function1<ResponseReader, Android_getIxroRixDetailQuery.Paging> {
  override fun invoke(reader: ResponseReader): Android_getIxroRixDetailQuery.Paging {
    return Android_getIxroRixDetailQuery.Paging.invoke(reader)
  }
}
