/*
 * Writes each NotKeyPropertyList entry of a nullable list as an object item via its marshaller,
 * passing null for null entries; a null list writes nothing.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

internal object SubInfoNotKeyPropertyListWriter : Function2<List<Android_salePage_extraQuery.NotKeyPropertyList?>?, ResponseWriter.ListItemWriter,
    Unit> {
    override fun invoke(list: List<Android_salePage_extraQuery.NotKeyPropertyList?>?, writer: ResponseWriter.ListItemWriter) {
        list?.forEach { listItem ->
            writer.writeObject(listItem?.marshaller() )
        }
    }
}
