/*
 * Wraps the ProductList read as a function; ProductListItemReader hands it to readObject for each
 * list element.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProductListReader : Function1<ResponseReader, Android_nununiDataQuery.ProductList> {
  override fun invoke(reader: ResponseReader): Android_nununiDataQuery.ProductList =
      Android_nununiDataQuery.ProductList.invoke(reader)
}
