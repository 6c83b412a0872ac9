/*
 * Serializes a Board list by passing each element's marshaller, in list order, to the list item
 * writer.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseWriter

internal object BoardListWriter : Function2<List<Android_getIxroRixDetailQuery.Board?>?, ResponseWriter.ListItemWriter, Unit> {


  override fun invoke(list: List<Android_getIxroRixDetailQuery.Board?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing; a null element passes null on instead of being skipped.
    list?.forEach { listItem -> listItemWriter.writeObject(listItem?.marshaller()) }
  }
}
