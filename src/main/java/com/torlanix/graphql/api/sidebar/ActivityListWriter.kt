/*
 * Serializes a list of activity entries by writing each entry as one object through its own
 * marshaller.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

object ActivityListWriter : (List<Android_getSidebarQuery.ActivityList?>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(list: List<Android_getSidebarQuery.ActivityList?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing, and a null entry gives writeObject a null marshaller.
        list?.forEach { listItem ->
            listItemWriter.writeObject(listItem?.marshaller())
        }
    }
}
