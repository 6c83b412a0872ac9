/*
 * Maps the sidebarCategoryList fragment on ShopCategory between Apollo's response reader and
 * writer. invoke reads __typename, id, name and sort in the order of RESPONSE_FIELDS, and
 * marshaller writes them back in that same order.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment sidebarCategoryList: id, name and sort order of one shop category in the sidebar.
 */
data class SidebarCategoryList(
    val __typename: String = "ShopCategory",
    val id: Int?,
    val name: String?,
    val sort: Int?
) : GraphqlFragment {
    /**
     * Indices must match RESPONSE_FIELDS. Because id and sort are both Int, swapping their indices
     * would exchange the values without any error.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@SidebarCategoryList.__typename)
        writer.writeInt(RESPONSE_FIELDS[1], this@SidebarCategoryList.id)
        writer.writeString(RESPONSE_FIELDS[2], this@SidebarCategoryList.name)
        writer.writeInt(RESPONSE_FIELDS[3], this@SidebarCategoryList.sort)
    }

    companion object {
        val FRAGMENT_DEFINITION: String = """
            fragment sidebarCategoryList on ShopCategory {
              __typename
              id
              name
              sort
            }
            """.trimIndent()

        /**
         * Only __typename is non-optional. id, name and sort are nullable, matching the
         * properties.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("id", "id", null, true, null),
            ResponseField.forString("name", "name", null, true, null),
            ResponseField.forInt("sort", "sort", null, true, null)
        )

        /**
         * A missing __typename throws NullPointerException at the !!, while the other three fields
         * are null when absent.
         */
        operator fun invoke(reader: ResponseReader): SidebarCategoryList {
            return SidebarCategoryList(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readInt(RESPONSE_FIELDS[1]),
                name = reader.readString(RESPONSE_FIELDS[2]),
                sort = reader.readInt(RESPONSE_FIELDS[3])
            )
        }

        fun Mapper(): ResponseFieldMapper<SidebarCategoryList> = ResponseFieldMapper { invoke(it) }
    }
}
