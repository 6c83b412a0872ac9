/*
 * Builds a CustomLinkList from a response object by passing the reader to the type's own parser.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

object CustomLinkListReader : (ResponseReader) -> Android_getSidebarQuery.CustomLinkList {
    override fun invoke(reader: ResponseReader): Android_getSidebarQuery.CustomLinkList {
        return Android_getSidebarQuery.CustomLinkList.invoke(reader)
    }
}
