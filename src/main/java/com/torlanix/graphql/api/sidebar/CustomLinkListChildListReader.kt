/*
 * Exposes ChildList's companion invoke as a stateless singleton Function1.
 * CustomLinkListChildListItemReader uses it as the reader for each nested element.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

internal object CustomLinkListChildListReader : Function1<ResponseReader,
        Android_getSidebarQuery.ChildList> {
    override fun invoke(reader: ResponseReader): Android_getSidebarQuery.ChildList =
            Android_getSidebarQuery.ChildList.invoke(reader)
}
