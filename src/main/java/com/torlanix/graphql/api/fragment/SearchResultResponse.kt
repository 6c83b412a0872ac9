/*
 * Maps one page of keyword search results between Apollo's reader and writer: a list of sale
 * pages, a price range, paging data, a provider string and tag groups. Each object field is a thin
 * wrapper that holds only __typename and a Fragments holder. The holder passes the real fields on
 * to a separate fragment class such as SalePageFromSearch or Paging. Reading starts in the
 * companion invoke, which hands each nested reader to the wrapper's invoke, which then passes the
 * same reader to Fragments.invoke. Writing follows the same chain through marshaller, so a
 * fragment's fields end up flat beside __typename in the same object.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment SearchResultResponse: one page of products found by a keyword search, with price range, paging and tags.
 */
data class SearchResultResponse(
    val __typename: String = "SearchResultResponse",
    val salePageList: List<SalePageList>?,
    val priceRange: PriceRange?,
    val paging: Paging?,
    val provider: String?,
    val tags: Tags?
) : GraphqlFragment {
    /**
     * Write order follows RESPONSE_FIELDS by index. Each absent object is passed as a null
     * marshaller, so writeObject receives null rather than an empty object.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@SearchResultResponse.__typename)
        writer.writeList(RESPONSE_FIELDS[1], this@SearchResultResponse.salePageList) { value, listItemWriter ->
            value?.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
        writer.writeObject(RESPONSE_FIELDS[2], this@SearchResultResponse.priceRange?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[3], this@SearchResultResponse.paging?.marshaller())
        writer.writeString(RESPONSE_FIELDS[4], this@SearchResultResponse.provider)
        writer.writeObject(RESPONSE_FIELDS[5], this@SearchResultResponse.tags?.marshaller())
    }

    companion object {
        /**
         * Holds the outer fragment followed by the text of every fragment it spreads, so the
         * string can be added to a query document as a complete set of definitions. A field added
         * to one of the spread fragments must also be read by that fragment's own class.
         */
        val FRAGMENT_DEFINITION: String = """
            fragment SearchResultResponse on SearchResultResponse {
              __typename
              salePageList {
                __typename
                ...SalePageFromSearch
              }
              priceRange {
                __typename
                ...PriceRangeFromSearch
              }
              paging {
                __typename
                ...Paging
              }
              provider
              tags {
                __typename
                ...ProductTag
              }
            }

            fragment SalePageFromSearch on SalePageFromSearch {
              __typename
              salePageId
              title
              price
              picUrl
              picList
              suggestPrice
              isSoldOut
              sellingStartDateTime
              soldOutActionType
            }

            fragment PriceRangeFromSearch on PriceRangeFromSearch {
              __typename
              min
              max
            }

            fragment Paging on Paging {
              __typename
              next
              length
              totalLength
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
         * __typename is the only field marked non-optional, so every other field here may be null.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forList("salePageList", "salePageList", null, true, null),
            ResponseField.forObject("priceRange", "priceRange", null, true, null),
            ResponseField.forObject("paging", "paging", null, true, null),
            ResponseField.forString("provider", "provider", null, true, null),
            ResponseField.forObject("tags", "tags", null, true, null)
        )

        /**
         * A null salePageList stays null, but a null entry inside it throws NullPointerException
         * at map's !!. The three object fields are each read through their wrapper's invoke and
         * stay null when the response has no value for them.
         */
        operator fun invoke(reader: ResponseReader): SearchResultResponse {
            return SearchResultResponse(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                salePageList = reader.readList<SalePageList>(RESPONSE_FIELDS[1]) { item ->
                    item.readObject<SalePageList> { SalePageList.invoke(it) }
                }?.map { it!! },
                priceRange = reader.readObject<PriceRange>(RESPONSE_FIELDS[2]) { PriceRange.invoke(it) },
                paging = reader.readObject<Paging>(RESPONSE_FIELDS[3]) { Paging.invoke(it) },
                provider = reader.readString(RESPONSE_FIELDS[4]),
                tags = reader.readObject<Tags>(RESPONSE_FIELDS[5]) { Tags.invoke(it) }
            )
        }

        /**
         * Wraps invoke so the whole fragment can be passed where a ResponseFieldMapper is
         * expected.
         */
        fun Mapper(): ResponseFieldMapper<SearchResultResponse> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * One product found.
     */
    data class SalePageList(
        val __typename: String = "SalePageFromSearch",
        val fragments: Fragments
    ) {
        /**
         * The wrapper writes its __typename and then lets the fragment write into the same writer.
         * As a result, the fragment's fields appear beside __typename rather than under a key of
         * their own.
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
             * The same reader is passed to Fragments.invoke, so the fragment reads its fields from
             * this same object after __typename has been read.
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
         * Holds the data read by the SalePageFromSearch fragment for one list item.
         */
        data class Fragments(
            val salePageFromSearch: SalePageFromSearch
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(this@Fragments.salePageFromSearch.marshaller())
            }

            companion object {
                /**
                 * A fragment field keyed on __typename with no type conditions (null), so
                 * readFragment is called for every object of this kind.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! throws NullPointerException if readFragment returns null, so a built
                 * SalePageList always carries its fragment data.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        salePageFromSearch = reader.readFragment<SalePageFromSearch>(RESPONSE_FIELDS[0]) { SalePageFromSearch.invoke(it) }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }
        }
    }

    /**
     * Price range of the results.
     */
    data class PriceRange(
        val __typename: String = "PriceRangeFromSearch",
        val fragments: Fragments
    ) {
        /**
         * Same pattern as SalePageList: __typename first, then the PriceRangeFromSearch fragment
         * written into the same writer.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PriceRange.__typename)
            this@PriceRange.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename and then builds the price range fragment from the same reader.
             */
            operator fun invoke(reader: ResponseReader): PriceRange {
                return PriceRange(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<PriceRange> = ResponseFieldMapper { invoke(it) }
        }

        data class Fragments(
            val priceRangeFromSearch: PriceRangeFromSearch
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(this@Fragments.priceRangeFromSearch.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Forced non-null like the other holders, so a missing price range fragment throws
                 * NullPointerException instead of leaving the field null.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        priceRangeFromSearch = reader.readFragment<PriceRangeFromSearch>(RESPONSE_FIELDS[0]) { PriceRangeFromSearch.invoke(it) }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }
        }
    }

    /**
     * Where the next page starts.
     */
    data class Paging(
        val __typename: String = "Paging",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename and then the top-level Paging fragment's fields into the same writer.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Paging.__typename)
            this@Paging.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Paging {
                return Paging(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<Paging> = ResponseFieldMapper { invoke(it) }
        }

        /**
         * The property type is spelled out with its package because, inside SearchResultResponse,
         * the simple name Paging refers to this nested wrapper class and not to the top-level
         * Paging fragment.
         */
        data class Fragments(
            val paging: com.torlanix.graphql.api.fragment.Paging
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(this@Fragments.paging.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Reads the top-level Paging fragment, fully qualified for the same reason, and
                 * throws NullPointerException if it comes back null.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        paging = reader.readFragment<com.torlanix.graphql.api.fragment.Paging>(RESPONSE_FIELDS[0]) { com.torlanix.graphql.api.fragment.Paging.invoke(it) }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }
        }
    }

    /**
     * Tag groups of the results.
     */
    data class Tags(
        val __typename: String = "ItemTag",
        val fragments: Fragments
    ) {
        /**
         * The wrapped fragment is ProductTag while the GraphQL type is ItemTag, as in the spread
         * in FRAGMENT_DEFINITION.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Tags.__typename)
            this@Tags.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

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
                 * The ProductTag result is forced non-null with !!, so a Tags object is only built
                 * when its tag fragment could be read.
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
