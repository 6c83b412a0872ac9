package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.ShopCategory
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Function object that reads one ShopCategory by delegating to ShopCategory.invoke.
 */
internal object ShopCategoryReader : (p_2) -> ShopCategory {
  override fun invoke(reader: p_2): ShopCategory = ShopCategory.invoke(reader)
}
