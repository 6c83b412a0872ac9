/*
 * Serializes a Product list item by item, giving each element's marshaller to the list writer in
 * order.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ProductListWriter : Function2<List<Android_getIxroRixDetailQuery.Product?>?, ResponseWriter.ListItemWriter, Unit> {


  override fun invoke(list: List<Android_getIxroRixDetailQuery.Product?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing; a null element passes null on instead of being dropped.
    list?.forEach { listItem -> listItemWriter.writeObject(listItem?.marshaller()) }
  }
}
