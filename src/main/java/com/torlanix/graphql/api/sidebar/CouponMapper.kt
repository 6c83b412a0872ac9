/*
 * Acts as Apollo's ResponseFieldMapper for Coupon. The map method forwards the reader unchanged to
 * Coupon's companion invoke.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class CouponMapper : ResponseFieldMapper<Android_getSidebarQuery.Coupon?> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.Coupon? =
            Android_getSidebarQuery.Coupon.invoke(responseReader)
}
