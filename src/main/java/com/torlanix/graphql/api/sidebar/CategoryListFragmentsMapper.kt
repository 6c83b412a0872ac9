package com.torlanix.graphql.api.sidebar

import s.ResponseFieldMapper
import s.ResponseReader

/**
 * Exposes CategoryList.Fragments parsing as a ResponseFieldMapper so fragment data can be read on
 * demand.
 */
public class CategoryListFragmentsMapper :
        ResponseFieldMapper<Android_getSidebarQuery.CategoryList.Fragments?> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.CategoryList.Fragments? =
            Android_getSidebarQuery.CategoryList.Fragments.invoke(responseReader)
}
