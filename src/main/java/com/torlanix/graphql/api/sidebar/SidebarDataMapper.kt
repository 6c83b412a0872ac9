/*
 * Maps the response's root reader to the query's Data object by delegating all parsing to
 * Data.invoke.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SidebarDataMapper : ResponseFieldMapper<Android_getSidebarQuery.Data> {
  override fun map(responseReader: ResponseReader): Android_getSidebarQuery.Data =
      Android_getSidebarQuery.Data.invoke(responseReader)
}
