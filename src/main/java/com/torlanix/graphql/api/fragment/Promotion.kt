/*
 * Maps a promotion's description, name, period, rules and condition types between Apollo's
 * response reader and writer and a flat data class with no nested objects. invoke and marshaller
 * both address the nine fields by position in RESPONSE_FIELDS, so the table, the reads and the
 * writes must keep the same order. The period and the rules stay raw strings, and nothing here
 * parses them.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment Promotion: name, period, rules and condition type of a promotion.
 */
data class Promotion(
    val __typename: String = "Promotion",
    val description: String?,
    val endTime: String?,
    val id: Int?,
    val name: String?,
    val promotionConditionDiscountType: String?,
    val promotionConditionType: String?,
    val rules: String?,
    val startTime: String?
) : GraphqlFragment {
    /**
     * Writes indices 0 to 8 in table order, and null values are handed to the writer as null.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Promotion.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@Promotion.description)
        writer.writeString(RESPONSE_FIELDS[2], this@Promotion.endTime)
        writer.writeInt(RESPONSE_FIELDS[3], this@Promotion.id)
        writer.writeString(RESPONSE_FIELDS[4], this@Promotion.name)
        writer.writeString(RESPONSE_FIELDS[5], this@Promotion.promotionConditionDiscountType)
        writer.writeString(RESPONSE_FIELDS[6], this@Promotion.promotionConditionType)
        writer.writeString(RESPONSE_FIELDS[7], this@Promotion.rules)
        writer.writeString(RESPONSE_FIELDS[8], this@Promotion.startTime)
    }

    companion object {
        /**
         * Query text for this fragment. Every selection here has a matching entry in
         * RESPONSE_FIELDS.
         */
        val FRAGMENT_DEFINITION: String = """
            fragment Promotion on Promotion {
              __typename
              description
              endTime
              id
              name
              promotionConditionDiscountType
              promotionConditionType
              rules
              startTime
            }
            """.trimIndent()

        /**
         * Only __typename is declared non-nullable. The other eight fields, including the Int id,
         * may be absent from a response.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("description", "description", null, true, null),
            ResponseField.forString("endTime", "endTime", null, true, null),
            ResponseField.forInt("id", "id", null, true, null),
            ResponseField.forString("name", "name", null, true, null),
            ResponseField.forString("promotionConditionDiscountType", "promotionConditionDiscountType", null, true, null),
            ResponseField.forString("promotionConditionType", "promotionConditionType", null, true, null),
            ResponseField.forString("rules", "rules", null, true, null),
            ResponseField.forString("startTime", "startTime", null, true, null)
        )

        /**
         * Only __typename is forced with !!, so a response missing it throws NullPointerException,
         * while any other missing field leaves its property null. startTime and endTime are kept
         * exactly as received, unlike sellingStartDateTime in SalePage, which is parsed.
         */
        operator fun invoke(reader: ResponseReader): Promotion {
            return Promotion(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                description = reader.readString(RESPONSE_FIELDS[1]),
                endTime = reader.readString(RESPONSE_FIELDS[2]),
                id = reader.readInt(RESPONSE_FIELDS[3]),
                name = reader.readString(RESPONSE_FIELDS[4]),
                promotionConditionDiscountType = reader.readString(RESPONSE_FIELDS[5]),
                promotionConditionType = reader.readString(RESPONSE_FIELDS[6]),
                rules = reader.readString(RESPONSE_FIELDS[7]),
                startTime = reader.readString(RESPONSE_FIELDS[8])
            )
        }

        /**
         * Exposes invoke as a ResponseFieldMapper.
         */
        fun Mapper(): ResponseFieldMapper<Promotion> = ResponseFieldMapper { invoke(it) }
    }
}
