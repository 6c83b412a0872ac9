/*
 * Reads one custom-link entry by opening it as a nested object and parsing it with
 * CustomLinkListReader.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

object CustomLinkListItemReader : (ResponseReader.ListItemReader) -> Android_getSidebarQuery.CustomLinkList {
    override fun invoke(reader: ResponseReader.ListItemReader): Android_getSidebarQuery.CustomLinkList {
        return reader.readObject(CustomLinkListReader)
    }
}
