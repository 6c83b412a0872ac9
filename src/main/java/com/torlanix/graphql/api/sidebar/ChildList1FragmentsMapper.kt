/*
 * Forwards map to the ChildList1.Fragments companion's invoke, so Apollo can build that fragments
 * holder from a ResponseReader. The result type is nullable.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ChildList1FragmentsMapper :
        ResponseFieldMapper<Android_getSidebarQuery.ChildList1.Fragments?> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.ChildList1.Fragments?
            = Android_getSidebarQuery.ChildList1.Fragments.invoke(responseReader)
}
