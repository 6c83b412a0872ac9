/*
 * Lets Apollo build ChildList.Fragments by sending the ResponseReader directly to the Fragments
 * companion's invoke. The result is declared nullable, so callers must handle null.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ChildListFragmentsMapper :
        ResponseFieldMapper<Android_getSidebarQuery.ChildList.Fragments?> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.ChildList.Fragments?
            = Android_getSidebarQuery.ChildList.Fragments.invoke(responseReader)
}
