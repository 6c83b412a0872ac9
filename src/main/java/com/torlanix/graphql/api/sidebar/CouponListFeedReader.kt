/*
 * Wraps Feed's companion invoke in a stateless singleton Function1. CouponListFeedListItemReader
 * uses it to parse each list element.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

internal object CouponListFeedReader : Function1<ResponseReader, Android_getSidebarQuery.Feed>
        {
    override fun invoke(reader: ResponseReader): Android_getSidebarQuery.Feed =
            Android_getSidebarQuery.Feed.invoke(reader)
}
