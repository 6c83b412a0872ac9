/*
 * Maps a response reader to the query's top-level Data by passing the reader straight to
 * Data.invoke.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("ClassName", "unused")
class DataMapper : ResponseFieldMapper<Android_nununiDataQuery.Data> {
  override fun map(responseReader: ResponseReader): Android_nununiDataQuery.Data =
      Android_nununiDataQuery.Data.invoke(responseReader)
}
