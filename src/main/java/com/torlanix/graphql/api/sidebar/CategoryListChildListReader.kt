/*
 * Reads one element of a ChildList1 list. The item reader opens the element as a nested object and
 * parses its fields with CategoryListChildList1Reader.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

internal object CategoryListChildListReader : Function1<ResponseReader.ListItemReader,
        Android_getSidebarQuery.ChildList1> {
    override fun invoke(reader: ResponseReader.ListItemReader):
            Android_getSidebarQuery.ChildList1 = reader.readObject(CategoryListChildList1Reader)
}
