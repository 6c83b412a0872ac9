/*
 * Builds a ShopCyteRoList from a response object by handing the reader to the type's own parser.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

object ShopCyteRoListReader : (ResponseReader) -> Android_getSidebarQuery.ShopCyteRoList {
    override fun invoke(reader: ResponseReader): Android_getSidebarQuery.ShopCyteRoList {
        return Android_getSidebarQuery.ShopCyteRoList.invoke(reader)
    }
}
