/*
 * Reads one Feed element from a list. The item reader opens it as a nested object and parses it
 * with CouponListFeedReader.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

internal object CouponListFeedListItemReader : Function1<ResponseReader.ListItemReader,
        Android_getSidebarQuery.Feed> {
    override fun invoke(reader: ResponseReader.ListItemReader): Android_getSidebarQuery.Feed =
            reader.readObject(CouponListFeedReader)
}
