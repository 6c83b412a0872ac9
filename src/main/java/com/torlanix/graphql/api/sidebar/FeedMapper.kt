/*
 * Exposes Feed parsing as a ResponseFieldMapper by delegating map to Feed's own invoke parser.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FeedMapper : ResponseFieldMapper<Android_getSidebarQuery.Feed> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.Feed {
        return Android_getSidebarQuery.Feed.invoke(responseReader)
    }
}
