/*
 * Builds a ShopCategoryList from a response object by passing the reader to the type's own parser.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

object ShopCategoryListReader : (ResponseReader) -> Android_getSidebarQuery.ShopCategoryList {
    override fun invoke(reader: ResponseReader): Android_getSidebarQuery.ShopCategoryList {
        return Android_getSidebarQuery.ShopCategoryList.invoke(reader)
    }
}
