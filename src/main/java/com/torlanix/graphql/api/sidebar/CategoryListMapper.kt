/*
 * Supplies Apollo with a ResponseFieldMapper for CategoryList. The map method delegates the whole
 * reader to the CategoryList companion's invoke without touching it.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class CategoryListMapper : ResponseFieldMapper<Android_getSidebarQuery.CategoryList?> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.CategoryList? =
            Android_getSidebarQuery.CategoryList.invoke(responseReader)
}
