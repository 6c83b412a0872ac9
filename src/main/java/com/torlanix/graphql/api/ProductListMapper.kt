/*
 * Reads a ProductList from a response reader as a ResponseFieldMapper, handing the reader to
 * ProductList.invoke with no extra logic.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("ClassName", "unused")
class ProductListMapper : ResponseFieldMapper<Android_nununiDataQuery.ProductList> {
  override fun map(responseReader: ResponseReader): Android_nununiDataQuery.ProductList =
      Android_nununiDataQuery.ProductList.invoke(responseReader)
}
