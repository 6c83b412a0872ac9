/*
 * Writes a Feed list through Apollo's ListItemWriter, writing one object per element in list
 * order.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

internal object CouponListMarshaller : Function2<List<
        Android_getSidebarQuery.Feed?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(
        __value: List<Android_getSidebarQuery.Feed?>?,
        listItemWriter: ResponseWriter.ListItemWriter,
    ) {
        // If the list is null, nothing is written. A null Feed is still passed to writeObject, as
        // null.
        __value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
        }
    }
}
