/*
 * Serves as Apollo's ResponseFieldMapper for ChildList1. The map method passes the reader as it is
 * to the companion's invoke and returns its result.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ChildList1Mapper : ResponseFieldMapper<Android_getSidebarQuery.ChildList1?> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.ChildList1? =
            Android_getSidebarQuery.ChildList1.invoke(responseReader)
}
