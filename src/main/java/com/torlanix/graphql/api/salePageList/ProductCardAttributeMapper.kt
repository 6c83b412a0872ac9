/*
 * Adapts ProductCardAttribute.invoke to Apollo's ResponseFieldMapper, so a reader positioned on
 * that object can be mapped to a ProductCardAttribute through map.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePageList.Android_getSalePageInitQuery.ProductCardAttribute

public class ProductCardAttributeMapper : ResponseFieldMapper<ProductCardAttribute?> {
  override fun map(responseReader: ResponseReader): ProductCardAttribute? = ProductCardAttribute.invoke(responseReader)
}
