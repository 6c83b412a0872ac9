/*
 * Maps a ResponseReader to a ShopCategoryList by handing it to ShopCategoryList.invoke, so the
 * field reading stays in that type.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ShopCategoryListMapper : ResponseFieldMapper<Android_getSidebarQuery.ShopCategoryList> {
  override fun map(responseReader: ResponseReader): Android_getSidebarQuery.ShopCategoryList =
      Android_getSidebarQuery.ShopCategoryList.invoke(responseReader)
}
