/*
 * Turns a ResponseReader into an ActivityList for Apollo by passing the reader straight to the
 * companion's invoke, adding no parsing logic of its own.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ActivityListMapper : ResponseFieldMapper<Android_getSidebarQuery.ActivityList?> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.ActivityList? =
            Android_getSidebarQuery.ActivityList.invoke(responseReader)
}
