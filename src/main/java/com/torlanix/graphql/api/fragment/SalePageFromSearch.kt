/*
 * Maps the card data of one product found by a search between Apollo's response reader and writer
 * and a data class. It carries a subset of SalePage's fields in a different order, so the ten
 * RESPONSE_FIELDS indices here do not match SalePage's, and code cannot be copied between the two
 * unchanged. invoke and marshaller share the table by position, and every field except __typename
 * is nullable. The selling start is converted between a string and a DateTime in the same way as
 * in SalePage.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import time.DateTime

/**
 * Fragment SalePageFromSearch: the card data of one product found by a search.
 */
data class SalePageFromSearch(
    val __typename: String = "SalePageFromSearch",
    val salePageId: Int?,
    val title: String?,
    val price: Double?,
    val picUrl: String?,
    val picList: List<String?>?,
    val suggestPrice: Double?,
    val isSoldOut: Boolean?,
    val sellingStartDateTime: DateTime?,
    val soldOutActionType: String?
) : GraphqlFragment {
    /**
     * Writes indices 0 to 9 in table order. picUrl comes before picList here, the reverse of
     * SalePage.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@SalePageFromSearch.__typename)
        writer.writeInt(RESPONSE_FIELDS[1], this@SalePageFromSearch.salePageId)
        writer.writeString(RESPONSE_FIELDS[2], this@SalePageFromSearch.title)
        writer.writeDouble(RESPONSE_FIELDS[3], this@SalePageFromSearch.price)
        writer.writeString(RESPONSE_FIELDS[4], this@SalePageFromSearch.picUrl)
        // Picture entries are written one by one, null entries included.
        writer.writeList(RESPONSE_FIELDS[5], this@SalePageFromSearch.picList) { value, listItemWriter ->
            value?.forEach { listItemWriter.writeString(it) }
        }
        writer.writeDouble(RESPONSE_FIELDS[6], this@SalePageFromSearch.suggestPrice)
        writer.writeBoolean(RESPONSE_FIELDS[7], this@SalePageFromSearch.isSoldOut)
        // A null sellingStartDateTime writes null. Otherwise the value of timeMillis() is written
        // as a decimal string.
        writer.writeString(RESPONSE_FIELDS[8], this@SalePageFromSearch.sellingStartDateTime?.timeMillis()?.toString())
        writer.writeString(RESPONSE_FIELDS[9], this@SalePageFromSearch.soldOutActionType)
    }

    companion object {
        /**
         * Query text for this fragment. Its selections must stay in step with RESPONSE_FIELDS and
         * invoke.
         */
        val FRAGMENT_DEFINITION: String = """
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
            """.trimIndent()

        /**
         * Index 7 is isSoldOut and index 8 is sellingStartDateTime. There is no entry for
         * isDynamicPic, dynamicPicUrl or isComingSoon.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("salePageId", "salePageId", null, true, null),
            ResponseField.forString("title", "title", null, true, null),
            ResponseField.forDouble("price", "price", null, true, null),
            ResponseField.forString("picUrl", "picUrl", null, true, null),
            ResponseField.forList("picList", "picList", null, true, null),
            ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
            ResponseField.forBoolean("isSoldOut", "isSoldOut", null, true, null),
            ResponseField.forString("sellingStartDateTime", "sellingStartDateTime", null, true, null),
            ResponseField.forString("soldOutActionType", "soldOutActionType", null, true, null)
        )

        /**
         * Only __typename is forced with !!, and picList keeps null elements. A
         * sellingStartDateTime text that toLongOrNull cannot parse, such as "12:00", gives null
         * instead of an error.
         */
        operator fun invoke(reader: ResponseReader): SalePageFromSearch {
            return SalePageFromSearch(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                salePageId = reader.readInt(RESPONSE_FIELDS[1]),
                title = reader.readString(RESPONSE_FIELDS[2]),
                price = reader.readDouble(RESPONSE_FIELDS[3]),
                picUrl = reader.readString(RESPONSE_FIELDS[4]),
                picList = reader.readList<String>(RESPONSE_FIELDS[5]) { it.readString() },
                suggestPrice = reader.readDouble(RESPONSE_FIELDS[6]),
                isSoldOut = reader.readBoolean(RESPONSE_FIELDS[7]),
                // The selling start comes as epoch milliseconds in a string, as on the other sale page fragments.
                sellingStartDateTime = reader.readString(RESPONSE_FIELDS[8])?.toLongOrNull()?.let { DateTime(it) },
                soldOutActionType = reader.readString(RESPONSE_FIELDS[9])
            )
        }

        /**
         * Exposes invoke as a ResponseFieldMapper.
         */
        fun Mapper(): ResponseFieldMapper<SalePageFromSearch> = ResponseFieldMapper { invoke(it) }
    }
}
