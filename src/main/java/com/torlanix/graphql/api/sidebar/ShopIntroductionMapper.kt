/*
 * Maps a ResponseReader to a ShopIntroduction by delegating to ShopIntroduction.invoke, which
 * holds the actual field reading.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ShopIntroductionMapper : ResponseFieldMapper<Android_getSidebarQuery.ShopIntroduction> {
  override fun map(responseReader: ResponseReader): Android_getSidebarQuery.ShopIntroduction =
      Android_getSidebarQuery.ShopIntroduction.invoke(responseReader)
}
