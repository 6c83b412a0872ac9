/*
 * Reads one ChildList element from a list. The item reader opens it as a nested object and parses
 * it with CustomLinkListChildListReader.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

internal object CustomLinkListChildListItemReader : Function1<ResponseReader.ListItemReader,
        Android_getSidebarQuery.ChildList> {
    override fun invoke(reader: ResponseReader.ListItemReader):
            Android_getSidebarQuery.ChildList = reader.readObject(CustomLinkListChildListReader)
}
