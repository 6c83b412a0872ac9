/*
 * Serializes child-list entries in order, writing each entry as one object through its own
 * marshaller.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

object ChildListWriter : (List<Android_getSidebarQuery.ChildList?>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(list: List<Android_getSidebarQuery.ChildList?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing, and a null entry passes a null marshaller.
        list?.forEach { listItem ->
            listItemWriter.writeObject(listItem?.marshaller())
        }
    }
}
