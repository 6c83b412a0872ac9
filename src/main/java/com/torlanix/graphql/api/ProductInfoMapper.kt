/*
 * Reads a ProductInfo from a response reader as a ResponseFieldMapper, passing the reader to
 * ProductInfo.invoke unchanged.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("ClassName", "unused")
class ProductInfoMapper : ResponseFieldMapper<Android_nununiDataQuery.ProductInfo> {
  override fun map(responseReader: ResponseReader): Android_nununiDataQuery.ProductInfo =
      Android_nununiDataQuery.ProductInfo.invoke(responseReader)
}
