/*
 * Maps a category search result between Apollo's response reader and writer: a top-level list of
 * categories, each with one level of child categories, plus a total count. Reading goes through
 * the companion invoke functions, which build each level from the reader in the order of that
 * level's RESPONSE_FIELDS array. Writing goes through marshaller, which emits the same fields in
 * the same order and lets each list item write itself with its own marshaller. Each class keeps
 * its own private RESPONSE_FIELDS, so an index refers only to the array of the class it appears
 * in.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment SearchCategoryResultResponse: categories matching a search, with their result counts.
 */
data class SearchCategoryResultResponse(
    val __typename: String = "SearchCategoryResultResponse",
    val categories: List<Category>?,
    val totalSize: Int?
) : GraphqlFragment {
    /**
     * Fields are written by index into RESPONSE_FIELDS, so this order, the array and invoke must
     * stay aligned. A null categories list is passed to writeList as null, and the safe call in
     * the lambda then writes no items.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@SearchCategoryResultResponse.__typename)
        writer.writeList(RESPONSE_FIELDS[1], this@SearchCategoryResultResponse.categories) { value, listItemWriter ->
            value?.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
        writer.writeInt(RESPONSE_FIELDS[2], this@SearchCategoryResultResponse.totalSize)
    }

    companion object {
        /**
         * The selection must request every field that invoke reads. childCategories is selected
         * only one level deep, which is why ChildCategory has no list of its own.
         */
        val FRAGMENT_DEFINITION: String = """
            fragment SearchCategoryResultResponse on SearchCategoryResultResponse {
              __typename
              categories {
                __typename
                id
                name
                sort
                count
                childCategories {
                  __typename
                  id
                  name
                  sort
                  count
                }
              }
              totalSize
            }
            """.trimIndent()

        /**
         * Only __typename is marked non-optional (false), so categories and totalSize may be
         * absent or null in the response.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forList("categories", "categories", null, true, null),
            ResponseField.forInt("totalSize", "totalSize", null, true, null)
        )

        /**
         * __typename is required, so a null value throws NullPointerException at the !!. A null
         * categories list stays null, but a list with a null entry, such as [cat, null], throws
         * when map applies !! to the second item.
         */
        operator fun invoke(reader: ResponseReader): SearchCategoryResultResponse {
            return SearchCategoryResultResponse(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                categories = reader.readList<Category>(RESPONSE_FIELDS[1]) { item ->
                    item.readObject<Category> { Category.invoke(it) }
                }?.map { it!! },
                totalSize = reader.readInt(RESPONSE_FIELDS[2])
            )
        }

        /**
         * Wraps invoke so the fragment can be passed to Apollo wherever a ResponseFieldMapper is
         * expected.
         */
        fun Mapper(): ResponseFieldMapper<SearchCategoryResultResponse> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * A matching category.
     */
    data class Category(
        val __typename: String = "SearchCategory",
        val id: Int?,
        val name: String?,
        val sort: Int?,
        val count: Int?,
        val childCategories: List<ChildCategory>
    ) {
        /**
         * Writes the six fields in array order. childCategories is non-null here, so every
         * category writes a list, which is empty when it has no children.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Category.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@Category.id)
            writer.writeString(RESPONSE_FIELDS[2], this@Category.name)
            writer.writeInt(RESPONSE_FIELDS[3], this@Category.sort)
            writer.writeInt(RESPONSE_FIELDS[4], this@Category.count)
            writer.writeList(RESPONSE_FIELDS[5], this@Category.childCategories) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) }
            }
        }

        companion object {
            /**
             * Unlike the other fields, childCategories is marked non-optional, which matches its
             * non-null property.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, true, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forInt("sort", "sort", null, true, null),
                ResponseField.forInt("count", "count", null, true, null),
                ResponseField.forList("childCategories", "childCategories", null, false, null)
            )

            /**
             * Both __typename and childCategories are forced with !!, so a response that lacks
             * either one throws NullPointerException. id, name, sort and count stay null when
             * absent. Each child is built by ChildCategory.invoke from the item reader.
             */
            operator fun invoke(reader: ResponseReader): Category {
                return Category(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readInt(RESPONSE_FIELDS[1]),
                    name = reader.readString(RESPONSE_FIELDS[2]),
                    sort = reader.readInt(RESPONSE_FIELDS[3]),
                    count = reader.readInt(RESPONSE_FIELDS[4]),
                    childCategories = reader.readList<ChildCategory>(RESPONSE_FIELDS[5]) { item ->
                        item.readObject<ChildCategory> { ChildCategory.invoke(it) }
                    }!!.map { it!! }
                )
            }

            fun Mapper(): ResponseFieldMapper<Category> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * A matching child category.
     */
    data class ChildCategory(
        val __typename: String = "SearchCategory",
        val id: Int?,
        val name: String?,
        val sort: Int?,
        val count: Int?
    ) {
        /**
         * Writes the same five scalar fields as Category but no nested list.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ChildCategory.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@ChildCategory.id)
            writer.writeString(RESPONSE_FIELDS[2], this@ChildCategory.name)
            writer.writeInt(RESPONSE_FIELDS[3], this@ChildCategory.sort)
            writer.writeInt(RESPONSE_FIELDS[4], this@ChildCategory.count)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, true, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forInt("sort", "sort", null, true, null),
                ResponseField.forInt("count", "count", null, true, null)
            )

            /**
             * Only __typename is required. The other four fields come back null when the response
             * omits them.
             */
            operator fun invoke(reader: ResponseReader): ChildCategory {
                return ChildCategory(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readInt(RESPONSE_FIELDS[1]),
                    name = reader.readString(RESPONSE_FIELDS[2]),
                    sort = reader.readInt(RESPONSE_FIELDS[3]),
                    count = reader.readInt(RESPONSE_FIELDS[4])
                )
            }

            fun Mapper(): ResponseFieldMapper<ChildCategory> = ResponseFieldMapper { invoke(it) }
        }
    }
}
