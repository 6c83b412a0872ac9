/*
 * Reads a Paging object from a response reader as a ResponseFieldMapper that hands the whole read
 * to Paging.invoke.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("ClassName", "unused")
class PagingMapper : ResponseFieldMapper<Android_nununiDataQuery.Paging> {
  override fun map(responseReader: ResponseReader): Android_nununiDataQuery.Paging =
      Android_nununiDataQuery.Paging.invoke(responseReader)
}
