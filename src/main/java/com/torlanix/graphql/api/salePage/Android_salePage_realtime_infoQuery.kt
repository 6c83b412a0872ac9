/*
 * Defines a GraphQL query that sends a shop id, a sale page id and a source enum as variables, and
 * parses the reply into immutable data classes. The reply nests as Data, then an optional
 * SalePage, then optional RealTimeData and a nullable list of SellingQty. Each nested class pairs
 * a RESPONSE_FIELDS array with a companion invoke, which reads those fields from a ResponseReader,
 * and a marshaller, which writes them back by the same indexes. All parse overloads end in
 * SimpleOperationResponseParser, which starts from this query's responseFieldMapper and so from
 * Data.invoke. OperationRequestBodyComposer builds request bodies from the variables object and
 * the companion's query document.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import com.torlanix.graphql.api.type.SalePageSourceEnum

/**
 * Apollo operation android_salePage_realtime_info: stock and selling state of a sale page, fetched fresh.
 */
data class Android_salePage_realtime_infoQuery(
    val shopId: Int,
    val salePageId: String,
    val source: SalePageSourceEnum
) : Query<Android_salePage_realtime_infoQuery.Data, Android_salePage_realtime_infoQuery.Data, Operation.Variables> {
    /**
     * Built once per instance and marked transient so it is skipped if the query is serialized;
     * both the map and the marshaller read the constructor properties through the outer this, so
     * they report the values the query was created with.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // All three variables are required, so each is put in the map with no definedness check;
        // source is stored as the enum value itself, not its string form.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_salePage_realtime_infoQuery.shopId
            this["salePageId"] = this@Android_salePage_realtime_infoQuery.salePageId
            this["source"] = this@Android_salePage_realtime_infoQuery.source
        }

        // The wire form differs from the map for the enum: it is written as its rawValue string,
        // matching the SalePageSourceEnum! variable in the document.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", this@Android_salePage_realtime_infoQuery.shopId)
            writer.writeString("salePageId", this@Android_salePage_realtime_infoQuery.salePageId)
            writer.writeString("source", this@Android_salePage_realtime_infoQuery.source.rawValue)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Root mapper used when a response is parsed; Data.invoke reads salePage, and each nested
     * invoke reads its own children in turn.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

    /**
     * The core parse; the ByteString overload and both default-adapter overloads all end up here.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a fresh okio Buffer so they can be read through the BufferedSource
     * overload above.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Defaults to no automatic persisted query and includes the full query document text in the
     * body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose whether to use automatic persisted queries and whether to send the
     * document text.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the android_salePage_realtime_info answer.
     */
    data class Data(
        val salePage: SalePage?
    ) : Operation.Data {
        // Mirrors invoke: salePage is written under the same field, or as null when it is absent.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.salePage?.marshaller())
        }

        companion object {
            /**
             * The one field carries its three arguments as references to the operation's
             * variables, and is marked nullable, so a missing sale page parses as null rather than
             * failing.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("salePage", "salePage", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "salePageId" to mapOf("kind" to "Variable", "variableName" to "salePageId"), "source" to mapOf("kind" to "Variable", "variableName" to "source")), true, null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    salePage = reader.readObject<SalePage>(RESPONSE_FIELDS[0]) { SalePage.invoke(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * The live state of the sale page.
     */
    data class SalePage(
        val __typename: String = "SalePage",
        val realTimeData: RealTimeData?,
        val sellingQty: List<SellingQty?>?
    ) {
        /**
         * Writes fields in RESPONSE_FIELDS order; a null sellingQty list is written as null, and
         * each entry writes itself through its own marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SalePage.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@SalePage.realTimeData?.marshaller())
            writer.writeList(RESPONSE_FIELDS[2], this@SalePage.sellingQty) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("realTimeData", "realTimeData", null, true, null),
                ResponseField.forList("sellingQty", "sellingQty", null, true, null)
            )

            /**
             * __typename is asserted with !!, so a response without it throws
             * NullPointerException; each list item is parsed with SellingQty.invoke. Example:
             * sellingQty [{skuId:1,stockQty:3},{skuId:2,stockQty:0}] becomes two SellingQty
             * objects in that order.
             */
            operator fun invoke(reader: ResponseReader): SalePage {
                return SalePage(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    realTimeData = reader.readObject<RealTimeData>(RESPONSE_FIELDS[1]) { RealTimeData.invoke(it) },
                    sellingQty = reader.readList<SellingQty>(RESPONSE_FIELDS[2]) { item ->
                        item.readObject<SellingQty> { SellingQty.invoke(it) }
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<SalePage> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Whether the page is sold out or not yet on sale, and its current price.
     */
    data class RealTimeData(
        val __typename: String = "SalePageRealTimeData",
        val isSoldOut: Boolean?,
        val isComingSoon: Boolean?,
        val price: Double?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@RealTimeData.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@RealTimeData.isSoldOut)
            writer.writeBoolean(RESPONSE_FIELDS[2], this@RealTimeData.isComingSoon)
            writer.writeDouble(RESPONSE_FIELDS[3], this@RealTimeData.price)
        }

        companion object {
            /**
             * Only __typename is non-nullable; the two flags and price may each be null
             * independently.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isSoldOut", "isSoldOut", null, true, null),
                ResponseField.forBoolean("isComingSoon", "isComingSoon", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null)
            )

            /**
             * price is read as a GraphQL Float into a Double, and any of the three values stays
             * null when the server sends null.
             */
            operator fun invoke(reader: ResponseReader): RealTimeData {
                return RealTimeData(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    isSoldOut = reader.readBoolean(RESPONSE_FIELDS[1]),
                    isComingSoon = reader.readBoolean(RESPONSE_FIELDS[2]),
                    price = reader.readDouble(RESPONSE_FIELDS[3])
                )
            }

            fun Mapper(): ResponseFieldMapper<RealTimeData> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Stock left of one SKU.
     */
    data class SellingQty(
        val __typename: String = "SellingQty",
        val skuId: Int?,
        val stockQty: Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SellingQty.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@SellingQty.skuId)
            writer.writeInt(RESPONSE_FIELDS[2], this@SellingQty.stockQty)
        }

        companion object {
            /**
             * skuId and stockQty are both nullable Ints, so an entry can lack either number.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("skuId", "skuId", null, true, null),
                ResponseField.forInt("stockQty", "stockQty", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): SellingQty {
                return SellingQty(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    skuId = reader.readInt(RESPONSE_FIELDS[1]),
                    stockQty = reader.readInt(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<SellingQty> = ResponseFieldMapper { invoke(it) }
        }
    }

    companion object {
        const val OPERATION_ID: String = "d38128fe106815be2a87119b0b68e14af4681441cfd1e2f09670e57c086a854f"

        /**
         * Minified once when the companion is initialized; the selection set here has to line up
         * with the RESPONSE_FIELDS arrays, since the readers look up fields by the response names
         * given there.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query android_salePage_realtime_info(${"$"}shopId: Int!, ${"$"}salePageId: String!, ${"$"}source: SalePageSourceEnum!) {
              salePage(shopId: ${"$"}shopId, salePageId: ${"$"}salePageId, source: ${"$"}source) {
                __typename
                realTimeData {
                  __typename
                  isSoldOut
                  isComingSoon
                  price
                }
                sellingQty {
                  __typename
                  skuId
                  stockQty
                }
              }
            }
            """.trimIndent()
        )

        /**
         * Returns the same name as the operation declared in the document.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_salePage_realtime_info"
        }
    }
}
