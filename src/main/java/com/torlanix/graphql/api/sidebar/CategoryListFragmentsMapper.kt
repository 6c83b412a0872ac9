/*
 * Lets Apollo build CategoryList.Fragments from a ResponseReader by forwarding map to the
 * Fragments companion's invoke. The declared result is nullable, so callers must allow for null.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class CategoryListFragmentsMapper :
        ResponseFieldMapper<Android_getSidebarQuery.CategoryList.Fragments?> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.CategoryList.Fragments? =
            Android_getSidebarQuery.CategoryList.Fragments.invoke(responseReader)
}
