/*
 * Turns an object-level ResponseReader into one CategoryList by delegating all field reading to
 * CategoryList.invoke.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

internal object CategoryItemReader : Function1<ResponseReader, Android_getSidebarQuery.CategoryList> {
    override fun invoke(reader: ResponseReader): Android_getSidebarQuery.CategoryList =
        Android_getSidebarQuery.CategoryList.invoke(reader)
}
