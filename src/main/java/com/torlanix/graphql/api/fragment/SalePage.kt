/*
 * Maps the card data of one sale page between Apollo's response reader and writer and a data class
 * of thirteen fields, all nullable except __typename. invoke and marshaller share RESPONSE_FIELDS
 * by index, so the table's order must match the reads and the writes. The selling start is the
 * only converted field: it travels as a string, becomes a DateTime on reading and turns back into
 * a string on writing. SalePageListResponse reads this fragment through readFragment for each
 * product in a list.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import time.DateTime

/**
 * Fragment SalePage: the card data of one sale page in a product list.
 */
data class SalePage(
    val __typename: String = "SalePage",
    val salePageId: Int?,
    val title: String?,
    val price: Double?,
    val isDynamicPic: Boolean?,
    val dynamicPicUrl: String?,
    val picList: List<String?>?,
    val picUrl: String?,
    val suggestPrice: Double?,
    val sellingStartDateTime: DateTime?,
    val isSoldOut: Boolean?,
    val isComingSoon: Boolean?,
    val soldOutActionType: String?
) : GraphqlFragment {
    /**
     * Writes the thirteen fields in table order, indices 0 to 12.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@SalePage.__typename)
        writer.writeInt(RESPONSE_FIELDS[1], this@SalePage.salePageId)
        writer.writeString(RESPONSE_FIELDS[2], this@SalePage.title)
        writer.writeDouble(RESPONSE_FIELDS[3], this@SalePage.price)
        writer.writeBoolean(RESPONSE_FIELDS[4], this@SalePage.isDynamicPic)
        writer.writeString(RESPONSE_FIELDS[5], this@SalePage.dynamicPicUrl)
        // Each picture entry is written as it is, so null entries inside picList are written as
        // nulls rather than dropped.
        writer.writeList(RESPONSE_FIELDS[6], this@SalePage.picList) { value, listItemWriter ->
            value?.forEach { listItemWriter.writeString(it) }
        }
        writer.writeString(RESPONSE_FIELDS[7], this@SalePage.picUrl)
        writer.writeDouble(RESPONSE_FIELDS[8], this@SalePage.suggestPrice)
        // Turns the DateTime back into a string through timeMillis(). A null sellingStartDateTime
        // writes null.
        writer.writeString(RESPONSE_FIELDS[9], this@SalePage.sellingStartDateTime?.timeMillis()?.toString())
        writer.writeBoolean(RESPONSE_FIELDS[10], this@SalePage.isSoldOut)
        writer.writeBoolean(RESPONSE_FIELDS[11], this@SalePage.isComingSoon)
        writer.writeString(RESPONSE_FIELDS[12], this@SalePage.soldOutActionType)
    }

    companion object {
        /**
         * This text is repeated word for word inside SalePageListResponse.FRAGMENT_DEFINITION, so
         * any change to the selection has to be made in both places.
         */
        val FRAGMENT_DEFINITION: String = """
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
            """.trimIndent()

        /**
         * sellingStartDateTime is declared with forString because the value arrives as a string.
         * Only invoke and marshaller convert it.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("salePageId", "salePageId", null, true, null),
            ResponseField.forString("title", "title", null, true, null),
            ResponseField.forDouble("price", "price", null, true, null),
            ResponseField.forBoolean("isDynamicPic", "isDynamicPic", null, true, null),
            ResponseField.forString("dynamicPicUrl", "dynamicPicUrl", null, true, null),
            ResponseField.forList("picList", "picList", null, true, null),
            ResponseField.forString("picUrl", "picUrl", null, true, null),
            ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
            ResponseField.forString("sellingStartDateTime", "sellingStartDateTime", null, true, null),
            ResponseField.forBoolean("isSoldOut", "isSoldOut", null, true, null),
            ResponseField.forBoolean("isComingSoon", "isComingSoon", null, true, null),
            ResponseField.forString("soldOutActionType", "soldOutActionType", null, true, null)
        )

        /**
         * picList keeps null elements, unlike the groups list in ProductTag. sellingStartDateTime
         * becomes null both when the field is missing and when its text is not a whole number. For
         * example, "1700000000000" gives DateTime(1700000000000), while "1.7e12" or "abc" gives
         * null without an error.
         */
        operator fun invoke(reader: ResponseReader): SalePage {
            return SalePage(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                salePageId = reader.readInt(RESPONSE_FIELDS[1]),
                title = reader.readString(RESPONSE_FIELDS[2]),
                price = reader.readDouble(RESPONSE_FIELDS[3]),
                isDynamicPic = reader.readBoolean(RESPONSE_FIELDS[4]),
                dynamicPicUrl = reader.readString(RESPONSE_FIELDS[5]),
                picList = reader.readList<String>(RESPONSE_FIELDS[6]) { it.readString() },
                picUrl = reader.readString(RESPONSE_FIELDS[7]),
                suggestPrice = reader.readDouble(RESPONSE_FIELDS[8]),
                // The selling start comes as epoch milliseconds in a string.
                sellingStartDateTime = reader.readString(RESPONSE_FIELDS[9])?.toLongOrNull()?.let { DateTime(it) },
                isSoldOut = reader.readBoolean(RESPONSE_FIELDS[10]),
                isComingSoon = reader.readBoolean(RESPONSE_FIELDS[11]),
                soldOutActionType = reader.readString(RESPONSE_FIELDS[12])
            )
        }

        /**
         * Exposes invoke as a ResponseFieldMapper.
         */
        fun Mapper(): ResponseFieldMapper<SalePage> = ResponseFieldMapper { invoke(it) }
    }
}
