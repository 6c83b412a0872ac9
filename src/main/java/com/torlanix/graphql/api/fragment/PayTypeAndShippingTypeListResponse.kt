/*
 * Maps a response holding two lists, payment types and shipping types, where each entry is a
 * typeDef and typeDesc pair, and writes it back. invoke reads each list item by item through the
 * nested PayType and ShippingType readers, and marshaller walks the same lists through their own
 * marshallers. Either list may be missing, but its entries may not: the reader accepts a null list
 * yet rejects a null item inside one. FRAGMENT_DEFINITION holds the selection text, whose nested
 * fields match what the nested readers expect.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment PayTypeAndShippingTypeListResponse: the shop's payment and shipping types, for filtering.
 */
data class PayTypeAndShippingTypeListResponse(
    val __typename: String = "PayTypeAndShippingTypeListResponse",
    val payTypes: List<PayType>?,
    val shippingTypes: List<ShippingType>?
) : GraphqlFragment {
    /**
     * Writes each list item by item, in RESPONSE_FIELDS order. A null list is passed on as null.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@PayTypeAndShippingTypeListResponse.__typename)
        writer.writeList(RESPONSE_FIELDS[1], this@PayTypeAndShippingTypeListResponse.payTypes) { value, listItemWriter ->
            value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
        writer.writeList(RESPONSE_FIELDS[2], this@PayTypeAndShippingTypeListResponse.shippingTypes) { value, listItemWriter ->
            value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
    }

    companion object {
        /**
         * The nested selections ask for __typename, typeDef and typeDesc, exactly the entries that
         * PayType and ShippingType read.
         */
        val FRAGMENT_DEFINITION: String = """
            fragment PayTypeAndShippingTypeListResponse on PayTypeAndShippingTypeListResponse {
              __typename
              payTypes {
                __typename
                typeDef
                typeDesc
              }
              shippingTypes {
                __typename
                typeDef
                typeDesc
              }
            }
            """.trimIndent()

        /**
         * Both lists are marked optional, so a missing list reads as null instead of failing.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forList("payTypes", "payTypes", null, true, null),
            ResponseField.forList("shippingTypes", "shippingTypes", null, true, null)
        )

        /**
         * The map { it!! } after each readList turns a list of nullable items into a list of
         * non-null ones. A null list stays null, but any null item throws a NullPointerException.
         * For example, payTypes [a, null] fails the whole read, while payTypes null gives payTypes
         * = null.
         */
        operator fun invoke(reader: ResponseReader): PayTypeAndShippingTypeListResponse {
            return PayTypeAndShippingTypeListResponse(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                payTypes = reader.readList<PayType>(RESPONSE_FIELDS[1]) { item ->
                    item.readObject<PayType> { PayType.invoke(it) }
                }?.map { it!! },
                shippingTypes = reader.readList<ShippingType>(RESPONSE_FIELDS[2]) { item ->
                    item.readObject<ShippingType> { ShippingType.invoke(it) }
                }?.map { it!! }
            )
        }

        fun Mapper(): ResponseFieldMapper<PayTypeAndShippingTypeListResponse> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * A payment type.
     */
    data class PayType(
        val __typename: String = "PayType",
        val typeDef: String?,
        val typeDesc: String?
    ) {
        /**
         * Writes in RESPONSE_FIELDS order; typeDef and typeDesc may be null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PayType.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@PayType.typeDef)
            writer.writeString(RESPONSE_FIELDS[2], this@PayType.typeDesc)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("typeDef", "typeDef", null, true, null),
                ResponseField.forString("typeDesc", "typeDesc", null, true, null)
            )

            /**
             * __typename is required through the !!, while typeDef and typeDesc are read as
             * optional strings.
             */
            operator fun invoke(reader: ResponseReader): PayType {
                return PayType(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    typeDef = reader.readString(RESPONSE_FIELDS[1]),
                    typeDesc = reader.readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<PayType> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * A shipping type.
     */
    data class ShippingType(
        val __typename: String = "ShippingType",
        val typeDef: String?,
        val typeDesc: String?
    ) {
        /**
         * Same layout as PayType, written in the same order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ShippingType.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@ShippingType.typeDef)
            writer.writeString(RESPONSE_FIELDS[2], this@ShippingType.typeDesc)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("typeDef", "typeDef", null, true, null),
                ResponseField.forString("typeDesc", "typeDesc", null, true, null)
            )

            /**
             * Same rules as PayType.invoke: __typename is required, and both texts are optional.
             */
            operator fun invoke(reader: ResponseReader): ShippingType {
                return ShippingType(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    typeDef = reader.readString(RESPONSE_FIELDS[1]),
                    typeDesc = reader.readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<ShippingType> = ResponseFieldMapper { invoke(it) }
        }
    }
}
