/*
 * Reads a ProductCardAttribute from a response reader; the mapper adds no logic of its own and
 * hands the reader to ProductCardAttribute.invoke.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("ClassName", "unused")
class ProductCardAttributeMapper : ResponseFieldMapper<Android_nununiDataQuery.ProductCardAttribute> {
  override fun map(responseReader: ResponseReader): Android_nununiDataQuery.ProductCardAttribute =
      Android_nununiDataQuery.ProductCardAttribute.invoke(responseReader)
}
