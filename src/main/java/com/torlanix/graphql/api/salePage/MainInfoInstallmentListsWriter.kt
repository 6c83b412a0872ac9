/*
 * Writes an InstallmentList list as object elements using each item's marshaller; a null list
 * writes nothing, and a null item passes null to writeObject instead of a marshaller.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.InstallmentList

internal object MainInfoInstallmentListsWriter :
    Function2<List<InstallmentList?>?, ResponseWriter.ListItemWriter, Unit> {
    override operator fun invoke(`list`: List<InstallmentList?>?, listItemWriter: ResponseWriter.ListItemWriter) {
      `list`?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
}
