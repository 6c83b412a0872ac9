package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.ProductCardAttribute
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Function object that reads one ProductCardAttribute by delegating to
 * ProductCardAttribute.invoke.
 */
internal object ProductCardAttributeReader : (p_2) -> ProductCardAttribute {
  override fun invoke(reader: p_2): ProductCardAttribute = ProductCardAttribute.invoke(reader)
}
