/*
 * Builds the CMS sidebar info object by passing the reader to that type's own invoke parser.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

object CmsSidebarInfoReader : (ResponseReader) -> Android_getSidebarQuery.CmsSidebarInfo {
    override fun invoke(reader: ResponseReader): Android_getSidebarQuery.CmsSidebarInfo {
        return Android_getSidebarQuery.CmsSidebarInfo.invoke(reader)
    }
}
