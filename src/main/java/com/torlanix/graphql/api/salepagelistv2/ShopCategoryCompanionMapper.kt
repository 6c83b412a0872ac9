/*
 * Turns a ResponseReader into a ShopCategory for code that expects a ResponseFieldMapper.
 * ShopCategory.invoke does the field reading, and the mapper holds no state.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.ShopCategory
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ShopCategoryCompanionMapper : ResponseFieldMapper<ShopCategory> {
  override fun map(responseReader: ResponseReader): ShopCategory = ShopCategory.invoke(responseReader)
}
