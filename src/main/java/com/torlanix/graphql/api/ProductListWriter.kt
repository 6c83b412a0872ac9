/*
 * Writes a list of product lists into a response list, writing each element as an object through
 * its own marshaller.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ProductListWriter : Function2<@JvmSuppressWildcards
    List<Android_nununiDataQuery.ProductList?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<Android_nununiDataQuery.ProductList?>?, listItemWriter:
      ResponseWriter.ListItemWriter) {
    // A null list writes nothing, and a null element passes a null marshaller on to writeObject.
    value?.forEach { value_ ->
      listItemWriter.writeObject(value_?.marshaller())
    }
  }
}
