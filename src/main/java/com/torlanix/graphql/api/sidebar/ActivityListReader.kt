/*
 * Builds an ActivityList from a response object by handing the whole reader to the type's own
 * invoke parser.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

object ActivityListReader : (ResponseReader) -> Android_getSidebarQuery.ActivityList {
    override fun invoke(reader: ResponseReader): Android_getSidebarQuery.ActivityList {
        return Android_getSidebarQuery.ActivityList.invoke(reader)
    }
}
