package com.torlanix.graphql.api.sidebar

import s.ResponseFieldMapper
import s.ResponseReader

class ShopIntroductionMapper : ResponseFieldMapper<Android_getSidebarQuery.ShopIntroduction> {
  /**
   * Parsing is delegated to ShopIntroduction's own invoke, so field reading lives in one place.
   */
  override fun map(responseReader: ResponseReader): Android_getSidebarQuery.ShopIntroduction =
      Android_getSidebarQuery.ShopIntroduction.invoke(responseReader)
}
