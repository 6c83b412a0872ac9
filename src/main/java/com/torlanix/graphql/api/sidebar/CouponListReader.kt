/*
 * Builds a CouponList from a response object by passing the reader to the type's own parser.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

object CouponListReader : (ResponseReader) -> Android_getSidebarQuery.CouponList {
    override fun invoke(reader: ResponseReader): Android_getSidebarQuery.CouponList {
        return Android_getSidebarQuery.CouponList.invoke(reader)
    }
}
