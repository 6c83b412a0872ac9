/*
 * Serializes the sidebar query's variables into the request input: the shop id, location id and
 * service type, then seven load flags, all read from the query instance.
 */
package com.torlanix.graphql.api.sidebar

import java.io.IOException
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class SidebarVariablesMarshaller(
  private val android_getSidebarQuery: Android_getSidebarQuery
) : InputFieldMarshaller {
  @Throws(IOException::class)
  override fun marshal(writer: InputFieldWriter) {
    // Values are written in this order under fixed names; GraphQL matches variables by name, so
    // each key must stay equal to its declared variable.
    writer.apply {
        writeInt("shopId", android_getSidebarQuery.shopId)
        writeInt("locationId", android_getSidebarQuery.locationId)
        writeString("serviceType", android_getSidebarQuery.serviceType)
        writeBoolean("loadCyteroList", android_getSidebarQuery.loadCyteroList)
        writeBoolean("loadActivityList", android_getSidebarQuery.loadActivityList)
        writeBoolean("loadShopIntroduction",
            android_getSidebarQuery.loadShopIntroduction)
        writeBoolean("loadCmsSidebarInfo", android_getSidebarQuery.loadCmsSidebarInfo)
        writeBoolean("loadCategoryList", android_getSidebarQuery.loadCategoryList)
        writeBoolean("loadCouponList", android_getSidebarQuery.loadCouponList)
    }
  }
}
