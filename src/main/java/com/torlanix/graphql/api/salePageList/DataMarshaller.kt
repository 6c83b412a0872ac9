/*
 * Writes a list of LayoutTemplate values into an Apollo list writer, one item per element, each
 * through its own marshaller.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.internal.ResponseWriter
import com.torlanix.graphql.api.salePageList.Android_getSalePageInitQuery.LayoutTemplate

internal object DataMarshaller : Function2<List<LayoutTemplate?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<LayoutTemplate?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing; a null element still writes an item, with null passed to
    // writeObject.
    if (list != null) {
        for (layoutTemplate in list) {
        listItemWriter.writeObject(layoutTemplate?.marshaller())
        }
      }
}
}
