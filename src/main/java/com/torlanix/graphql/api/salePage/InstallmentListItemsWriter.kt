/*
 * Writes each string of the list as a string element; a null list produces no elements at all.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

internal object InstallmentListItemsWriter : Function2<List<String>?, ResponseWriter.ListItemWriter, Unit> {
    override operator fun invoke(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
      list?.forEach { listItemWriter.writeString(it) }
    }
}
