/*
 * Acts as Apollo's ResponseFieldMapper for ChildList. The map method delegates the reader to the
 * ChildList companion's invoke without doing any parsing of its own.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ChildListMapper : ResponseFieldMapper<Android_getSidebarQuery.ChildList?> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.ChildList? =
            Android_getSidebarQuery.ChildList.invoke(responseReader)
}
