/*
 * Builds the ShopIntroduction object by passing the response reader to that type's own invoke
 * parser.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

object ShopIntroductionReader : (ResponseReader) -> Android_getSidebarQuery.ShopIntroduction {
    override fun invoke(reader: ResponseReader): Android_getSidebarQuery.ShopIntroduction {
        return Android_getSidebarQuery.ShopIntroduction.invoke(reader)
    }
}
