/*
 * Supplies Apollo with a ResponseFieldMapper for CustomLinkList. The map method delegates the
 * unchanged reader to the companion's invoke and returns the nullable result.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class CustomLinkListMapper : ResponseFieldMapper<Android_getSidebarQuery.CustomLinkList?> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.CustomLinkList? =
            Android_getSidebarQuery.CustomLinkList.invoke(responseReader)
}
