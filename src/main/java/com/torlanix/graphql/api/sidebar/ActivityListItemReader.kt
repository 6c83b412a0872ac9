/*
 * Reads one activity-list entry by opening it as a nested object and parsing it with
 * ActivityListReader.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

object ActivityListItemReader : (ResponseReader.ListItemReader) -> Android_getSidebarQuery.ActivityList {
    override fun invoke(reader: ResponseReader.ListItemReader): Android_getSidebarQuery.ActivityList {
        return reader.readObject(ActivityListReader)
    }
}
