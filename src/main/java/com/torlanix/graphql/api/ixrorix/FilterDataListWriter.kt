/*
 * Writes each Data1 of the list as an object through its marshaller; a null list writes nothing.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

internal object FilterDataListWriter : Function2<List<Android_getIxroRixAndFilterQuery.Data1?>?, ListItemWriter, Unit> {
  override fun invoke(value: List<Android_getIxroRixAndFilterQuery.Data1?>?, listItemWriter: ListItemWriter) {
    if (value != null) {
        for (_item in value) {
            // A null element passes a null marshaller to writeObject.
            listItemWriter.writeObject(_item?.marshaller())
        }
    }
  }
}
