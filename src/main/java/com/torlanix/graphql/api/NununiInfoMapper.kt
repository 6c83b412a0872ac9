/*
 * Builds a NununiInfo from a response reader as an Apollo ResponseFieldMapper, handing the whole
 * read to NununiInfo.invoke.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("ClassName", "unused")
class NununiInfoMapper : ResponseFieldMapper<Android_nununiDataQuery.NununiInfo> {
  override fun map(responseReader: ResponseReader): Android_nununiDataQuery.NununiInfo =
      Android_nununiDataQuery.NununiInfo.invoke(responseReader)
}
