/*
 * Builds a Coupon from a response object by passing the reader to Coupon's own parser.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

object FeedCouponReader : (ResponseReader) -> Android_getSidebarQuery.Coupon {
    override fun invoke(reader: ResponseReader): Android_getSidebarQuery.Coupon {
        return Android_getSidebarQuery.Coupon.invoke(reader)
    }
}
