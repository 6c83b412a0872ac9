/*
 * Maps a response reader to the query's Data by passing the reader to Data.invoke, the same way
 * DataMapper does.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class QueryResponseFieldMapper : ResponseFieldMapper<Android_nununiDataQuery.Data> {
  override fun map(responseReader: ResponseReader): Android_nununiDataQuery.Data =
      Android_nununiDataQuery.Data.invoke(responseReader)
}
