/*
 * Reads a ShopCategory from a response reader as a ResponseFieldMapper that passes the reader to
 * ShopCategory.invoke.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("ClassName", "unused")
class ShopCategoryMapper : ResponseFieldMapper<Android_nununiDataQuery.ShopCategory> {
  override fun map(responseReader: ResponseReader): Android_nununiDataQuery.ShopCategory =
      Android_nununiDataQuery.ShopCategory.invoke(responseReader)
}
