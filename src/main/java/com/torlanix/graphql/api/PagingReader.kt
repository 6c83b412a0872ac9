/*
 * Wraps the Paging read as a plain function object from a response reader to Paging.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseReader

internal object PagingReader : Function1<ResponseReader, Android_nununiDataQuery.Paging> {
  override fun invoke(reader: ResponseReader): Android_nununiDataQuery.Paging =
      Android_nununiDataQuery.Paging.invoke(reader)
}
