/*
 * Function object that turns a ResponseReader into a ProductCardAttribute by forwarding to
 * ProductCardAttribute.invoke, so it can be passed where a reader lambda is expected.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.ProductCardAttribute
import com.apollographql.apollo.api.internal.ResponseReader

internal object ProductCardAttributeReader : (ResponseReader) -> ProductCardAttribute {
  override fun invoke(reader: ResponseReader): ProductCardAttribute = ProductCardAttribute.invoke(reader)
}
