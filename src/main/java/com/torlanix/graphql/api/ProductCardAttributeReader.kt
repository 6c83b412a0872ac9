/*
 * Exposes the ProductCardAttribute read as a function object, calling the same
 * ProductCardAttribute.invoke that the mapper uses.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProductCardAttributeReader : Function1<ResponseReader, Android_nununiDataQuery.ProductCardAttribute>
    {
  override fun invoke(reader: ResponseReader): Android_nununiDataQuery.ProductCardAttribute =
      Android_nununiDataQuery.ProductCardAttribute.invoke(reader)
}
