/*
 * Reads a ShopCategory from a response reader through ShopCategory.invoke, packaged as a function
 * object.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseReader

internal object ShopCategoryReader : Function1<ResponseReader, Android_nununiDataQuery.ShopCategory> {
  override fun invoke(reader: ResponseReader): Android_nununiDataQuery.ShopCategory =
      Android_nununiDataQuery.ShopCategory.invoke(reader)
}
