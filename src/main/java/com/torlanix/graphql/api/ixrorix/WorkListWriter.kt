/*
 * Writes each Work in a list through that Work's own marshaller.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseWriter

object WorkListWriter : (List<Android_getIxroRixAndFilterQuery.Work?>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(list: List<Android_getIxroRixAndFilterQuery.Work?>?, listItemWriter: ResponseWriter.ListItemWriter) {
            // A null list writes no items, and a null element is written as a null object.
            if (list != null) {
              for (item in list) {
                listItemWriter.writeObject(item?.marshaller())
              }
            }
          }
}
