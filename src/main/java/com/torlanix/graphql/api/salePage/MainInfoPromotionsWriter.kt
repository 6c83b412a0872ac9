/*
 * Writes a Promotion list as object elements through each item's marshaller; a null list writes
 * nothing, and a null item hands null to writeObject.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.Promotion

internal object MainInfoPromotionsWriter : Function2<List<Promotion?>?, ResponseWriter.ListItemWriter, Unit>
    {
    override operator fun invoke(`list`: List<Promotion?>?, listItemWriter: ResponseWriter.ListItemWriter) {
      `list`?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
}
