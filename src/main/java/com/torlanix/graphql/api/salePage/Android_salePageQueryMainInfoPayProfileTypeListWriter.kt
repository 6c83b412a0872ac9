/*
 * Writes each PayProfileTypeList item as an object through its marshaller to the list item writer;
 * a null list writes no items, and null items pass null.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

internal object Android_salePageQueryMainInfoPayProfileTypeListWriter : Function2<List<Android_salePageQuery.PayProfileTypeList?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<Android_salePageQuery.PayProfileTypeList?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    list?.forEach { listItem -> listItemWriter.writeObject(listItem?.marshaller()) }
  }
}
