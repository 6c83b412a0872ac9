/*
 * Writes a Data1 list element by element through each item's marshaller; a null list writes
 * nothing, and a null item passes null to writeObject.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.Data1

internal object HotListItemsWriter : Function2<List<Data1?>?, ResponseWriter.ListItemWriter, Unit> {
    override operator fun invoke(list: List<Data1?>?, listItemWriter: ResponseWriter.ListItemWriter) {
      list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
}
