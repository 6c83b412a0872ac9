/*
 * Builds and parses the hotSaleRankingList query. The constructor takes a shop id, a count and a
 * period, which become the operation's variables and are sent with the query. composeRequestBody
 * turns the operation into a request body. Every parse overload ends in
 * SimpleOperationResponseParser, which uses responseFieldMapper to turn the response into Data.
 * Data holds a nullable list of ranking items, each read and written through its companion invoke
 * and marshaller in the order of its RESPONSE_FIELDS.
 */
package com.torlanix.graphql.api.hotsale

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

/**
 * Apollo operation hotSaleRankingList: the shop's best sellers over a period (e.g. "weekly").
 */
data class HotSaleRankingListQuery(
    val shopId: Int,
    val count: Int,
    val period: String
) : Query<HotSaleRankingListQuery.Data, HotSaleRankingListQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map from the current property values on each call. For example, shopId=2,
        // count=10 and period="weekly" give {shopId=2, count=10, period=weekly}.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@HotSaleRankingListQuery.shopId
            this["count"] = this@HotSaleRankingListQuery.count
            this["period"] = this@HotSaleRankingListQuery.period
        }

        // The keys must match the variable names in QUERY_DOCUMENT. All three are always written
        // because the query declares them non-null.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", this@HotSaleRankingListQuery.shopId)
            writer.writeInt("count", this@HotSaleRankingListQuery.count)
            writer.writeString("period", this@HotSaleRankingListQuery.period)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data needs no conversion, so the parsed value is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Used by the response parser to build Data from the top level of the response.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in an okio Buffer and reuses the BufferedSource overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * The overloads without adapters use ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Passes false for automatic persisted queries and true for including the query document, so
     * the full query text goes into the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Leaves both flags to the caller, for example turning on automatic persisted queries while
     * leaving out the query document.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the hotSaleRankingList answer.
     */
    data class Data(
        val hotSaleRankingList: List<HotSaleRankingList>?
    ) : Operation.Data {
        // A null list writes null. Each item writes itself as one object through its own
        // marshaller.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], this@Data.hotSaleRankingList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            /**
             * The argument map links each field argument to the operation variable of the same
             * name, so the field takes the values that valueMap supplies.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("hotSaleRankingList", "hotSaleRankingList", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "count" to mapOf("kind" to "Variable", "variableName" to "count"), "period" to mapOf("kind" to "Variable", "variableName" to "period")), true, null)
            )

            /**
             * A null list stays null, while a null item inside it throws NullPointerException at
             * map's !!.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    hotSaleRankingList = reader.readList<HotSaleRankingList>(RESPONSE_FIELDS[0]) { item ->
                        item.readObject<HotSaleRankingList> { HotSaleRankingList.invoke(it) }
                    }?.map { it!! }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * One best-selling sale page.
     */
    data class HotSaleRankingList(
        val __typename: String = "HotSaleRankingItem",
        val salePageId: Int?,
        val salePageTitle: String?,
        val picUrl: String?,
        val price: Double?,
        val suggestPrice: Double?
    ) {
        /**
         * Prices are written as doubles, matching the price and suggestPrice entries declared with
         * forDouble.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@HotSaleRankingList.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@HotSaleRankingList.salePageId)
            writer.writeString(RESPONSE_FIELDS[2], this@HotSaleRankingList.salePageTitle)
            writer.writeString(RESPONSE_FIELDS[3], this@HotSaleRankingList.picUrl)
            writer.writeDouble(RESPONSE_FIELDS[4], this@HotSaleRankingList.price)
            writer.writeDouble(RESPONSE_FIELDS[5], this@HotSaleRankingList.suggestPrice)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("salePageId", "salePageId", null, true, null),
                ResponseField.forString("salePageTitle", "salePageTitle", null, true, null),
                ResponseField.forString("picUrl", "picUrl", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null)
            )

            /**
             * __typename is forced non-null. The id, title, picture and both prices come back null
             * when absent.
             */
            operator fun invoke(reader: ResponseReader): HotSaleRankingList {
                return HotSaleRankingList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    salePageId = reader.readInt(RESPONSE_FIELDS[1]),
                    salePageTitle = reader.readString(RESPONSE_FIELDS[2]),
                    picUrl = reader.readString(RESPONSE_FIELDS[3]),
                    price = reader.readDouble(RESPONSE_FIELDS[4]),
                    suggestPrice = reader.readDouble(RESPONSE_FIELDS[5])
                )
            }

            fun Mapper(): ResponseFieldMapper<HotSaleRankingList> = ResponseFieldMapper { invoke(it) }
        }
    }

    companion object {
        /**
         * Constant returned by operationId().
         */
        const val OPERATION_ID: String = "c0fd485c0a6238923e98b96a25246b7e6a22e3543bea61ec3bce4ae827fc505b"

        /**
         * ${"$"} inserts a literal dollar sign, because a bare $ in a raw string would start a
         * template. The minifier runs once, when the companion object is initialized.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query hotSaleRankingList(${"$"}shopId: Int!, ${"$"}count: Int!, ${"$"}period: String!) {
              hotSaleRankingList(shopId: ${"$"}shopId, count: ${"$"}count, period: ${"$"}period) {
                __typename
                salePageId
                salePageTitle
                picUrl
                price
                suggestPrice
              }
            }
            """.trimIndent()
        )

        /**
         * The returned name matches the query name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "hotSaleRankingList"
        }
    }
}
