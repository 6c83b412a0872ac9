/*
 * Writes a list of strings one element at a time, in their order.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

internal object NotKeyPropertyListWriter : Function2<List<String>?, ResponseWriter.ListItemWriter,
    Unit>  {
  override fun invoke(__list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list produces no items, and so does an empty list.
    if (__list != null) {
      for (__listItem in __list) {
        listItemWriter.writeString(__listItem)
      }
    }
  }
}
