/*
 * Adapts PromotionList parsing to the ResponseFieldMapper interface, leaving all field reading to
 * the type's own invoke.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PromotionListMapper : ResponseFieldMapper<Android_getSidebarQuery.PromotionList> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.PromotionList {
        return Android_getSidebarQuery.PromotionList.invoke(responseReader)
    }
}
