/*
 * Reads one element of a product list as a nested object, using ProductListReader to build each
 * ProductList.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProductListItemReader : Function1<ResponseReader.ListItemReader, Android_nununiDataQuery.ProductList>
    {
  override fun invoke(reader: ResponseReader.ListItemReader): Android_nununiDataQuery.ProductList =
      reader.readObject(ProductListReader)
}
