/*
 * Reads one list entry as a nested object and passes that object's reader to CategoryItemReader,
 * which builds the CategoryList.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

internal object CategoryListFieldReader :
    Function1<ResponseReader.ListItemReader, Android_getSidebarQuery.CategoryList> {
    override fun invoke(reader: ResponseReader.ListItemReader): Android_getSidebarQuery.CategoryList =
        reader.readObject(
            CategoryItemReader
        )
}
