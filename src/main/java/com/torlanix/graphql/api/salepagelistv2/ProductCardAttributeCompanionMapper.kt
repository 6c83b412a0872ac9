package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.ProductCardAttribute
import com.apollographql.apollo.api.internal.ResponseFieldMapper as m_2
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Mapper that builds a ProductCardAttribute by delegating to ProductCardAttribute.invoke.
 */
class ProductCardAttributeCompanionMapper : m_2<ProductCardAttribute> {
  override fun map(responseReader: p_2): ProductCardAttribute =
    ProductCardAttribute.invoke(responseReader)
}
