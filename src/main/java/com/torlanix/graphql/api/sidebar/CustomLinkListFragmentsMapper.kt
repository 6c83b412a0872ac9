/*
 * Lets Apollo build CustomLinkList.Fragments from a ResponseReader by forwarding map to the
 * Fragments companion's invoke. The declared result is nullable, so callers must handle null.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class CustomLinkListFragmentsMapper :
        ResponseFieldMapper<Android_getSidebarQuery.CustomLinkList.Fragments?> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.CustomLinkList.Fragments?
            = Android_getSidebarQuery.CustomLinkList.Fragments.invoke(responseReader)
}
