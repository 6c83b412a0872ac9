/*
 * Sends the android_getBackInStockList query for one shop and member code and maps the answer to
 * Data, then BackInStock, then a list of SubscribedList items, each holding nullable product
 * fields. The two constructor values feed the variables object, which composeRequestBody writes
 * into the request body. Answers flow through the parse overloads to SimpleOperationResponseParser
 * and then through responseFieldMapper and the invoke chain. OPERATION_ID is derived from
 * QUERY_DOCUMENT at runtime, so any edit to the query text that survives minification also changes
 * the id.
 */
package com.torlanix.graphql.api.backinstock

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
 * Apollo query for the member's back-in-stock subscriptions in the shop: every subscribed product
 * (sale page) with its title, price, the subscribed SKU's name, kind, hidden code, picture and
 * whether it is still sold out. Both variables are non-null (Int!, String!) in QUERY_DOCUMENT.
 */
data class Android_getBackInStockListQuery(val shopId: Int, val memberCode: String) : Query<Android_getBackInStockListQuery.Data, Android_getBackInStockListQuery.Data, Operation.Variables> {

    /**
     * Declared in the body, so it stays out of equals and hashCode, which use shopId and
     * memberCode only.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Reads the constructor values on each call. For example, shopId 7 and memberCode "A1"
        // give {"shopId"=7, "memberCode"="A1"}.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["shopId"] = shopId
            result["memberCode"] = memberCode
            return result
        }

        // Writes the values as an Int and a String, matching Int! and String! in QUERY_DOCUMENT.
        // Both properties are non-null, so both required variables are always sent.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeInt("shopId", shopId)
                writer.writeString("memberCode", memberCode)
            }
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun wrapData(data: Data?): Data? = data

    /**
     * Data(it) resolves to the companion's invoke and not the constructor, because the argument is
     * a ResponseReader and not a BackInStock.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper {
            Data(it)
        }
    }

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Defaults to the full query text with no persisted-query extension.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    /**
     * Both flags come from the caller; with autoPersistQueries the computed OPERATION_ID is sent
     * as the hash.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Copies the bytes into a new Buffer for the BufferedSource overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        val buffer = Buffer()
        buffer.write(byteString)
        return parse(buffer, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * All other parse overloads end here.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    data class Data(val backInStock: BackInStock?) : Operation.Data {
        // Writes backInStock, or null when it is absent.
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], backInStock?.marshaller())
            }
        }

        companion object {
            /**
             * The argument map links both arguments of backInStock to the variables of the same
             * names, mirroring "backInStock(shopId: $shopId, memberCode: $memberCode)"; the map
             * and the query text must change together.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("backInStock", "backInStock", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "memberCode" to mapOf("kind" to "Variable", "variableName" to "memberCode")), true, null))
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { reader ->
                    Data(reader)
                }
            }

            operator fun invoke(reader: ResponseReader): Data {
                // The field is optional, so a null backInStock yields Data(null).
                return Data(reader.readObject<BackInStock>(RESPONSE_FIELDS[0]) {
                    BackInStock(it)
                })
            }
        }
    }

    data class BackInStock(val __typename: String = "BackInStock", val subscribedList: List<SubscribedList?>?) {
        /**
         * Both subscribedList and each of its entries are nullable.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The null check skips the loop when the list is null. A null entry is written as
                // a null object, so list positions are kept.
                writer.writeList(RESPONSE_FIELDS[1], subscribedList) { value, listItemWriter ->
                    if (value != null) {
                        for (item in value) {
                            listItemWriter.writeObject(item?.marshaller())
                        }
                    }
                }
            }
        }

        companion object {
            /**
             * __typename is required and subscribedList is optional.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forList("subscribedList", "subscribedList", null, true, null))
            fun Mapper(): ResponseFieldMapper<BackInStock> {
                return ResponseFieldMapper { reader ->
                    BackInStock(reader)
                }
            }

            /**
             * readList calls the lambda once per element with an item reader, and readObject
             * builds each SubscribedList. An answer with three products therefore yields three
             * entries in the order the server sent them.
             */
            operator fun invoke(reader: ResponseReader): BackInStock {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                return BackInStock(__typename!!, reader.readList<SubscribedList>(RESPONSE_FIELDS[1]) {
                    it.readObject<SubscribedList> { itemReader ->
                        SubscribedList(itemReader)
                    }
                })
            }
        }
    }

    /**
     * One subscribed product; the typename follows the server type, the class name the field.
     */
    data class SubscribedList(
        val __typename: String = "BackInStockSalePage",
        val salePageId: Int?,
        val title: String?,
        val price: Double?,
        val skuName: String?,
        val salePageKind: String?,
        val hiddenSalePageCode: String?,
        val imageUrl: String?,
        val isSoldOut: Boolean?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            // Writes the nine fields in RESPONSE_FIELDS order, using the typed writer that matches
            // each field's kind: Int, Double, Boolean or String.
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], salePageId)
                writer.writeString(RESPONSE_FIELDS[2], title)
                writer.writeDouble(RESPONSE_FIELDS[3], price)
                writer.writeString(RESPONSE_FIELDS[4], skuName)
                writer.writeString(RESPONSE_FIELDS[5], salePageKind)
                writer.writeString(RESPONSE_FIELDS[6], hiddenSalePageCode)
                writer.writeString(RESPONSE_FIELDS[7], imageUrl)
                writer.writeBoolean(RESPONSE_FIELDS[8], isSoldOut)
            }
        }

        companion object {
            /**
             * Every field except __typename is optional, so any of them may be null in a parsed
             * item; for example, price is null when the server sends none.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("salePageId", "salePageId", null, true, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forString("skuName", "skuName", null, true, null),
                ResponseField.forString("salePageKind", "salePageKind", null, true, null),
                ResponseField.forString("hiddenSalePageCode", "hiddenSalePageCode", null, true, null),
                ResponseField.forString("imageUrl", "imageUrl", null, true, null),
                ResponseField.forBoolean("isSoldOut", "isSoldOut", null, true, null)
            )
            fun Mapper(): ResponseFieldMapper<SubscribedList> {
                return ResponseFieldMapper { reader ->
                    SubscribedList(reader)
                }
            }

            /**
             * The constructor arguments are positional and must follow its order: salePageId,
             * title, price, skuName, salePageKind, hiddenSalePageCode, imageUrl, isSoldOut.
             * Swapping two of the String reads would silently swap their values.
             */
            operator fun invoke(reader: ResponseReader): SubscribedList {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                return SubscribedList(
                    __typename!!,
                    reader.readInt(RESPONSE_FIELDS[1]),
                    reader.readString(RESPONSE_FIELDS[2]),
                    reader.readDouble(RESPONSE_FIELDS[3]),
                    reader.readString(RESPONSE_FIELDS[4]),
                    reader.readString(RESPONSE_FIELDS[5]),
                    reader.readString(RESPONSE_FIELDS[6]),
                    reader.readString(RESPONSE_FIELDS[7]),
                    reader.readBoolean(RESPONSE_FIELDS[8])
                )
            }
        }
    }

    /**
     * Holds the query text, its derived id and its name.
     */
    companion object {
        /** Hash id for persisted queries: the SHA-256 of QUERY_DOCUMENT. */
        val OPERATION_ID: String by lazy {
            // The digest is taken over the UTF-8 bytes of the minified text. Its 32 bytes each
            // become two lowercase hex digits, so a byte of -1 becomes "ff", giving a 64-character
            // id. The lazy initializer matters because QUERY_DOCUMENT is declared below, and an
            // eager initializer would read it before it is assigned.
            java.security.MessageDigest.getInstance("SHA-256").digest(QUERY_DOCUMENT.toByteArray())
                .joinToString("") { "%02x".format(it) }
        }

        /**
         * Built by concatenation and then minified. The \$ escapes keep $shopId and $memberCode as
         * literal GraphQL variables.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query android_getBackInStockList(\$shopId: Int!, \$memberCode: String!) {\n" +
                "  backInStock(shopId: \$shopId, memberCode: \$memberCode) {\n" +
                "    __typename\n" +
                "    subscribedList {\n" +
                "      __typename\n" +
                "      salePageId\n" +
                "      title\n" +
                "      price\n" +
                "      skuName\n" +
                "      salePageKind\n" +
                "      hiddenSalePageCode\n" +
                "      imageUrl\n" +
                "      isSoldOut\n" +
                "    }\n" +
                "  }\n" +
                "}")

        /**
         * Reports "android_getBackInStockList", matching the query header.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "android_getBackInStockList"
            }
        }
    }
}
