/*
 * Adapts CustomLinkListMenu parsing to Apollo's ResponseFieldMapper interface, so code expecting a
 * mapper object can use it.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CustomLinkListMenuMapper : ResponseFieldMapper<Android_getSidebarQuery.CustomLinkListMenu> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.CustomLinkListMenu {
        // All field reading stays in the type's own invoke.
        return Android_getSidebarQuery.CustomLinkListMenu.invoke(responseReader)
    }
}
