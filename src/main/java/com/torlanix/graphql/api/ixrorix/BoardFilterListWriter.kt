/*
 * Writes each Filter of the list as an object through its marshaller; a null list writes nothing.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

internal object BoardFilterListWriter : Function2<List<Android_getIxroRixAndFilterQuery.Filter?>?, ListItemWriter, Unit> {
  override fun invoke(value: List<Android_getIxroRixAndFilterQuery.Filter?>?, listItemWriter: ListItemWriter) {
    if (value != null) {
        for (_item in value) {
            // A null element passes a null marshaller to writeObject.
            listItemWriter.writeObject(_item?.marshaller())
        }
    }
  }
}
