/*
 * Wraps ProductCardAttribute parsing in the ResponseFieldMapper interface, so Apollo code can
 * build that object from a ResponseReader. ProductCardAttribute.invoke does all the field reading.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.ProductCardAttribute
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProductCardAttributeCompanionMapper : ResponseFieldMapper<ProductCardAttribute> {
  override fun map(responseReader: ResponseReader): ProductCardAttribute =
    ProductCardAttribute.invoke(responseReader)
}
