package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.ShopCategory
import com.apollographql.apollo.api.internal.ResponseFieldMapper as m_2
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Mapper that builds a ShopCategory by delegating the reader to ShopCategory.invoke.
 */
class ShopCategoryCompanionMapper : m_2<ShopCategory> {
  override fun map(responseReader: p_2): ShopCategory = ShopCategory.invoke(responseReader)
}
