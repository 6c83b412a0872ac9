/*
 * Wraps ChildList1's companion invoke in a stateless singleton Function1. This lets
 * CategoryListChildListReader pass it to readObject as the nested reader.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

internal object CategoryListChildList1Reader : Function1<ResponseReader,
        Android_getSidebarQuery.ChildList1> {
    override fun invoke(reader: ResponseReader): Android_getSidebarQuery.ChildList1 =
            Android_getSidebarQuery.ChildList1.invoke(reader)
}
