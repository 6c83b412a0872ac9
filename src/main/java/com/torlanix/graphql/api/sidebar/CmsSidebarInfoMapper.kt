/*
 * Provides Apollo's ResponseFieldMapper for CmsSidebarInfo. The map method passes the reader
 * unchanged to the companion's invoke, and the result it returns is nullable.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class CmsSidebarInfoMapper : ResponseFieldMapper<Android_getSidebarQuery.CmsSidebarInfo?> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.CmsSidebarInfo? =
            Android_getSidebarQuery.CmsSidebarInfo.invoke(responseReader)
}
