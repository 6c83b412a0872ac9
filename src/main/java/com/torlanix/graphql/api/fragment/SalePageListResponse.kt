/*
 * Maps one page of a category's product list between Apollo's response reader and writer and
 * nested data classes: list metadata and totalSize, the products, a price range and the tag
 * groups. Products and tags are read through fragments. SalePageList and Tags read their own
 * __typename and hand the same reader to a nested Fragments class, which reads the whole SalePage
 * or ProductTag through readFragment. On writing, each Fragments marshaller runs on the same
 * writer, so the fragment's fields are written beside __typename. PriceRange is an inline
 * selection with its own table, and every class indexes its own private RESPONSE_FIELDS in invoke
 * and marshaller.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment SalePageListResponse: one page of a category's product list with its price range and tags.
 */
data class SalePageListResponse(
    val __typename: String = "SalePageListResponse",
    val dataSource: String?,
    val listModeDef: String?,
    val orderByDef: String?,
    val salePageList: List<SalePageList?>?,
    val shopCategoryId: Int?,
    val shopCategoryName: String?,
    val statusDef: String?,
    val totalSize: Int?,
    val priceRange: PriceRange?,
    val tags: Tags?
) : GraphqlFragment {
    /**
     * Writes the eleven fields in table order. Nested objects and list items are written by their
     * own marshallers.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@SalePageListResponse.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@SalePageListResponse.dataSource)
        writer.writeString(RESPONSE_FIELDS[2], this@SalePageListResponse.listModeDef)
        writer.writeString(RESPONSE_FIELDS[3], this@SalePageListResponse.orderByDef)
        // Each product is written as an object through SalePageList.marshaller. A null entry
        // passes a null marshaller.
        writer.writeList(RESPONSE_FIELDS[4], this@SalePageListResponse.salePageList) { value, listItemWriter ->
            value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
        writer.writeInt(RESPONSE_FIELDS[5], this@SalePageListResponse.shopCategoryId)
        writer.writeString(RESPONSE_FIELDS[6], this@SalePageListResponse.shopCategoryName)
        writer.writeString(RESPONSE_FIELDS[7], this@SalePageListResponse.statusDef)
        writer.writeInt(RESPONSE_FIELDS[8], this@SalePageListResponse.totalSize)
        // A null priceRange or tags passes a null marshaller, so the field is written as null.
        writer.writeObject(RESPONSE_FIELDS[9], this@SalePageListResponse.priceRange?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[10], this@SalePageListResponse.tags?.marshaller())
    }

    companion object {
        /**
         * Query text sent with this fragment. Because it spreads SalePage and ProductTag, their
         * definitions are appended here and must be kept identical to SalePage.FRAGMENT_DEFINITION
         * and ProductTag.FRAGMENT_DEFINITION. priceRange selects max before min, the reverse of
         * PriceRangeFromSearch.
         */
        val FRAGMENT_DEFINITION: String = """
            fragment SalePageListResponse on SalePageListResponse {
              __typename
              dataSource
              listModeDef
              orderByDef
              salePageList {
                __typename
                ... SalePage
              }
              shopCategoryId
              shopCategoryName
              statusDef
              totalSize
              priceRange {
                __typename
                max
                min
              }
              tags {
                __typename
                ...ProductTag
              }
            }

            fragment SalePage on SalePage {
              __typename
              salePageId
              title
              price
              isDynamicPic
              dynamicPicUrl
              picList
              picUrl
              suggestPrice
              sellingStartDateTime
              isSoldOut
              isComingSoon
              soldOutActionType
            }

            fragment ProductTag on ItemTag {
              __typename
              isGroupShowMore
              groups {
                __typename
                groupDisplayName
                groupId
                isKeyShowMore
                keys {
                  __typename
                  keyDisplayName
                  keyId
                }
              }
            }
            """.trimIndent()

        /**
         * Index 4 is the product list, and indices 9 and 10 are objects. Every entry except
         * __typename is nullable.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("dataSource", "dataSource", null, true, null),
            ResponseField.forString("listModeDef", "listModeDef", null, true, null),
            ResponseField.forString("orderByDef", "orderByDef", null, true, null),
            ResponseField.forList("salePageList", "salePageList", null, true, null),
            ResponseField.forInt("shopCategoryId", "shopCategoryId", null, true, null),
            ResponseField.forString("shopCategoryName", "shopCategoryName", null, true, null),
            ResponseField.forString("statusDef", "statusDef", null, true, null),
            ResponseField.forInt("totalSize", "totalSize", null, true, null),
            ResponseField.forObject("priceRange", "priceRange", null, true, null),
            ResponseField.forObject("tags", "tags", null, true, null)
        )

        /**
         * salePageList keeps null entries, unlike ProductTag's groups, and each non-null item is
         * built by SalePageList.invoke on a nested reader. priceRange and tags are read only when
         * present and stay null otherwise.
         */
        operator fun invoke(reader: ResponseReader): SalePageListResponse {
            return SalePageListResponse(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                dataSource = reader.readString(RESPONSE_FIELDS[1]),
                listModeDef = reader.readString(RESPONSE_FIELDS[2]),
                orderByDef = reader.readString(RESPONSE_FIELDS[3]),
                salePageList = reader.readList<SalePageList>(RESPONSE_FIELDS[4]) { item ->
                    item.readObject<SalePageList> { SalePageList.invoke(it) }
                },
                shopCategoryId = reader.readInt(RESPONSE_FIELDS[5]),
                shopCategoryName = reader.readString(RESPONSE_FIELDS[6]),
                statusDef = reader.readString(RESPONSE_FIELDS[7]),
                totalSize = reader.readInt(RESPONSE_FIELDS[8]),
                priceRange = reader.readObject<PriceRange>(RESPONSE_FIELDS[9]) { PriceRange.invoke(it) },
                tags = reader.readObject<Tags>(RESPONSE_FIELDS[10]) { Tags.invoke(it) }
            )
        }

        fun Mapper(): ResponseFieldMapper<SalePageListResponse> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * One product of the list.
     */
    data class SalePageList(
        val __typename: String = "SalePage",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename and then lets Fragments write the SalePage fields into the same
         * writer, so the product's fields sit beside __typename rather than in a nested object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SalePageList.__typename)
            this@SalePageList.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename, then passes the same reader to Fragments.invoke, which reads the
             * SalePage fields from that same object.
             */
            operator fun invoke(reader: ResponseReader): SalePageList {
                return SalePageList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<SalePageList> = ResponseFieldMapper { invoke(it) }
        }

        /**
         * Holds the product's fields as the shared SalePage fragment.
         */
        data class Fragments(
            val salePage: SalePage
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(this@Fragments.salePage.marshaller())
            }

            companion object {
                /**
                 * The single entry is a fragment field keyed on __typename, and readFragment in
                 * invoke uses it.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! throws NullPointerException if readFragment yields null, so every listed
                 * product must carry readable SalePage fields.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        salePage = reader.readFragment<SalePage>(RESPONSE_FIELDS[0]) { SalePage.invoke(it) }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }
        }
    }

    /**
     * Lowest and highest price in the list.
     */
    data class PriceRange(
        val __typename: String = "PriceRange",
        val max: Double?,
        val min: Double?
    ) {
        /**
         * Writes max at index 1 and min at index 2. This is the reverse of PriceRangeFromSearch,
         * so indices cannot be shared between the two classes.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PriceRange.__typename)
            writer.writeDouble(RESPONSE_FIELDS[1], this@PriceRange.max)
            writer.writeDouble(RESPONSE_FIELDS[2], this@PriceRange.min)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forDouble("max", "max", null, true, null),
                ResponseField.forDouble("min", "min", null, true, null)
            )

            /**
             * A missing max or min stays null. Only __typename is forced.
             */
            operator fun invoke(reader: ResponseReader): PriceRange {
                return PriceRange(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    max = reader.readDouble(RESPONSE_FIELDS[1]),
                    min = reader.readDouble(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<PriceRange> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * The tag groups of the list.
     */
    data class Tags(
        val __typename: String = "ItemTag",
        val fragments: Fragments
    ) {
        /**
         * Like SalePageList.marshaller, writes __typename and the ProductTag fields into one
         * writer.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Tags.__typename)
            this@Tags.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename and then the ProductTag fragment from the same reader.
             */
            operator fun invoke(reader: ResponseReader): Tags {
                return Tags(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<Tags> = ResponseFieldMapper { invoke(it) }
        }

        data class Fragments(
            val productTag: ProductTag
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(this@Fragments.productTag.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! makes a tags object without readable ProductTag fields throw
                 * NullPointerException.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        productTag = reader.readFragment<ProductTag>(RESPONSE_FIELDS[0]) { ProductTag.invoke(it) }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }
        }
    }
}
