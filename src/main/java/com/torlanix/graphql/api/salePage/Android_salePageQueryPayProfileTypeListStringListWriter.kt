/*
 * Writes each string of a nullable list as a string list item in order; a null list writes no
 * items at all.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

internal object Android_salePageQueryPayProfileTypeListStringListWriter : Function2<List<String>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
    list?.forEach { listItem -> listItemWriter.writeString(listItem) }
  }
}
