/*
 * Adapts ShopCategory.invoke to Apollo's ResponseFieldMapper, so a response reader can be mapped
 * to a ShopCategory through map.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePageList.Android_getSalePageInitQuery.ShopCategory

public class ShopCategoryMapper : ResponseFieldMapper<ShopCategory?> {
  override fun map(responseReader: ResponseReader): ShopCategory? = ShopCategory.invoke(responseReader)
}
