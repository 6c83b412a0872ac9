/*
 * Gives Apollo a ResponseFieldMapper for CouponList. The map method hands the ResponseReader
 * directly to the CouponList companion's invoke.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class CouponListMapper : ResponseFieldMapper<Android_getSidebarQuery.CouponList?> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.CouponList? =
            Android_getSidebarQuery.CouponList.invoke(responseReader)
}
