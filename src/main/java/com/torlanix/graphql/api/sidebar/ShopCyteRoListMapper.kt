package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ShopCyteRoListMapper : ResponseFieldMapper<Android_getSidebarQuery.ShopCyteRoList> {
  /**
   * Parsing is delegated to ShopCyteRoList's own invoke, so field reading lives in one place.
   */
  override fun map(responseReader: ResponseReader): Android_getSidebarQuery.ShopCyteRoList =
      Android_getSidebarQuery.ShopCyteRoList.invoke(responseReader)
}
