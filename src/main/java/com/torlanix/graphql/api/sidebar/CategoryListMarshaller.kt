/*
 * Writes a ChildList1 list out through Apollo's ListItemWriter, one object per element in list
 * order.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

internal object CategoryListMarshaller : Function2<List<
        Android_getSidebarQuery.ChildList1?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(
        __value: List<Android_getSidebarQuery.ChildList1?>?,
        listItemWriter: ResponseWriter.ListItemWriter,
    ) {
        // A null list writes nothing at all. A null element is not skipped but is passed to
        // writeObject as null.
        __value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
        }
    }
}
