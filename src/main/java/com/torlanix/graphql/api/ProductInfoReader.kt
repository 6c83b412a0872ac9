/*
 * Turns a response reader into a ProductInfo through ProductInfo.invoke, packaged as a function
 * object.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProductInfoReader : Function1<ResponseReader, Android_nununiDataQuery.ProductInfo> {
  override fun invoke(reader: ResponseReader): Android_nununiDataQuery.ProductInfo =
      Android_nununiDataQuery.ProductInfo.invoke(reader)
}
