/*
 * Converts the price range returned with search results between Apollo's response reader and
 * writer and a data class. invoke reads the fields and marshaller writes them, and both find each
 * field by its position in RESPONSE_FIELDS.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment PriceRangeFromSearch: lowest and highest price among search results.
 */
data class PriceRangeFromSearch(
    val __typename: String = "PriceRangeFromSearch",
    val min: Double?,
    val max: Double?
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@PriceRangeFromSearch.__typename)
        writer.writeDouble(RESPONSE_FIELDS[1], this@PriceRangeFromSearch.min)
        writer.writeDouble(RESPONSE_FIELDS[2], this@PriceRangeFromSearch.max)
    }

    companion object {
        val FRAGMENT_DEFINITION: String = """
            fragment PriceRangeFromSearch on PriceRangeFromSearch {
              __typename
              min
              max
            }
            """.trimIndent()

        /**
         * Positions here must match the indices used in marshaller and invoke. Only __typename is
         * declared non-nullable, so min and max may be absent from a response.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forDouble("min", "min", null, true, null),
            ResponseField.forDouble("max", "max", null, true, null)
        )

        /**
         * A missing __typename makes the !! throw NullPointerException, while a missing min or max
         * stays null.
         */
        operator fun invoke(reader: ResponseReader): PriceRangeFromSearch {
            return PriceRangeFromSearch(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                min = reader.readDouble(RESPONSE_FIELDS[1]),
                max = reader.readDouble(RESPONSE_FIELDS[2])
            )
        }

        /**
         * Exposes invoke as a ResponseFieldMapper for callers that take a mapper.
         */
        fun Mapper(): ResponseFieldMapper<PriceRangeFromSearch> = ResponseFieldMapper { invoke(it) }
    }
}
