/*
 * Builds and reads one GraphQL query that fetches, for a shop and member, the back-in-stock
 * subscription of one sale page and its SKUs with id, property name and sold-out flag. The three
 * constructor values feed the variables object, which the Apollo request composer serializes next
 * to QUERY_DOCUMENT. On the way back, parse turns raw bytes into a source, and
 * SimpleOperationResponseParser walks the JSON with responseFieldMapper. The nested companion
 * invoke functions then build Data, BackInStock, SubscribedSku and SkuList top down. Each nested
 * class also has a marshaller that writes its fields back out in the order of its RESPONSE_FIELDS.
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
 * Data class equality, hashing and toString use only shopId, memberCode and salePageId, because
 * the variables property is declared in the body; two queries with the same three values compare
 * equal.
 */
data class Android_getBackInStockQuery(val shopId: Int, val memberCode: String, val salePageId: String) : Query<Android_getBackInStockQuery.Data, Android_getBackInStockQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Keys must equal the $-names in QUERY_DOCUMENT; for example, shopId 7 yields the entry
        // "shopId" to 7.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["shopId"] = shopId
            result["memberCode"] = memberCode

            result["salePageId"] = salePageId

            return result
        }

        // Writes the same three values as valueMap in typed form, shopId as an Int and the other
        // two as strings, matching Int! and String! in the query header; a variable added to one
        // method must be added to the other.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeInt("shopId", shopId)
                writer.writeString("memberCode", memberCode)
                writer.writeString("salePageId", salePageId)
            }
        }
    }

    override fun variables(): Operation.Variables = variables

    /**
     * Data is already the result type, so the value passes through unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // The parser calls this with a reader on the "data" object; Data(it) resolves to the
        // companion invoke, not the constructor.
        return ResponseFieldMapper {
            Data(it)
        }
    }


    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun composeRequestBody(): ByteString {
        // With autoPersistQueries false and withQueryDocument true, the body carries the full
        // query text plus variables rather than only OPERATION_ID.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Callers choose persisted-query behaviour here; with autoPersistQueries true the composer
        // can send the value from operationId().
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }


    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Copies the bytes into an okio Buffer so that the BufferedSource overload does the real
        // parsing.
        val buffer = Buffer()
        buffer.write(byteString)
        return parse(buffer, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * All four parse overloads end here, with ScalarTypeAdapters.DEFAULT when no adapters are
     * given.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * The __typename default applies only when built by hand; the reader always passes the
     * server's value.
     */
    data class BackInStock(val __typename: String = "BackInStock", val subscribedSku: SubscribedSku?) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // A null subscribedSku gives a null marshaller, so the field is written as null.
                writer.writeObject(RESPONSE_FIELDS[1], subscribedSku?.marshaller())
            }
        }

        companion object {

            /**
             * The subscribedSku argument map points at the salePageId variable, mirroring
             * subscribedSku(salePageId: $salePageId) in the query; the true flag marks the field
             * optional.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forObject("subscribedSku", "subscribedSku", mapOf("salePageId" to mapOf("kind" to "Variable", "variableName" to "salePageId")), true, null))
            fun Mapper(): ResponseFieldMapper<BackInStock> {
                return ResponseFieldMapper { reader ->
                    BackInStock(reader)
                }
            }

            operator fun invoke(reader: ResponseReader): BackInStock {
                // __typename is declared non-optional, so the !! below raises NullPointerException
                // if the response lacks it.
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // readObject runs the block only for a non-null object; a null subscribedSku stays
                // null.
                return BackInStock(__typename!!, reader.readObject<SubscribedSku>(RESPONSE_FIELDS[1]) {
                    SubscribedSku(it)
                })
            }
        }
    }

    /**
     * Root of the response; backInStock is null when the server returns null for that field.
     */
    data class Data(val backInStock: BackInStock?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], backInStock?.marshaller())
            }
        }

        companion object {
            /**
             * shopId and memberCode come from the matching variables, as in backInStock(shopId:
             * $shopId, memberCode: $memberCode).
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("backInStock", "backInStock", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "memberCode" to mapOf("kind" to "Variable", "variableName" to "memberCode")), true, null))
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { reader ->
                    Data(reader)
                }
            }

            operator fun invoke(reader: ResponseReader): Data {
                return Data(reader.readObject<BackInStock>(RESPONSE_FIELDS[0]) {
                    BackInStock(it)
                })
            }
        }
    }

    data class SubscribedSku(val __typename: String = "SubscribedSku", val skuList: List<SkuList>?) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // A null list writes nothing.
                writer.writeList(RESPONSE_FIELDS[1], skuList) { value, listItemWriter ->
                    if (value != null) {
                        // Items are written in list order, one object marshaller each.
                        for (itskuList in value) {
                            listItemWriter.writeObject(itskuList.marshaller())
                        }
                    }
                }
            }
        }

        companion object {
            /**
             * skuList is read as a list of objects and marked optional by the true flag.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forList("skuList", "skuList", null, true, null))
            fun Mapper(): ResponseFieldMapper<SubscribedSku> {
                return ResponseFieldMapper { reader ->
                    SubscribedSku(reader)
                }
            }

            operator fun invoke(reader: ResponseReader): SubscribedSku {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // Each list item is read as an object; the server sends no null elements.
                return SubscribedSku(__typename!!, reader.readList<SkuList>(RESPONSE_FIELDS[1]) {
                    // Each element gets its own reader; the map then turns List<SkuList?> into
                    // List<SkuList> in server order, and a null list stays null.
                    it.readObject<SkuList> { itemReader ->
                        SkuList(itemReader)
                    }
                }?.map { it!! })
            }
        }
    }

    /**
     * The default typename is "SkuProductCard", the server type of skuList items, not the class
     * name.
     */
    data class SkuList(val __typename: String = "SkuProductCard", val id: String?, val propertyName: String?, val isSoldOut: Boolean?) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], id)
                writer.writeString(RESPONSE_FIELDS[2], propertyName)
                writer.writeBoolean(RESPONSE_FIELDS[3], isSoldOut)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("id", "id", null, true, null), ResponseField.forString("propertyName", "propertyName", null, true, null), ResponseField.forBoolean("isSoldOut", "isSoldOut", null, true, null))
            fun Mapper(): ResponseFieldMapper<SkuList> {
                return ResponseFieldMapper { reader ->
                    SkuList(reader)
                }
            }

            operator fun invoke(reader: ResponseReader): SkuList {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // Reads follow RESPONSE_FIELDS order (id, propertyName, isSoldOut); all three are
                // optional and may come back null.
                return SkuList(__typename!!, reader.readString(RESPONSE_FIELDS[1]), reader.readString(RESPONSE_FIELDS[2]), reader.readBoolean(RESPONSE_FIELDS[3]))
            }
        }
    }

    companion object {
        /**
         * Opaque identifier returned by operationId(); the composer uses it only when persisted
         * queries are requested.
         */
        const val OPERATION_ID: String = "24422fd910a496c5b7ab85c15775f61d55cc1771b871a8ec0df6889b7454e6f7"
        /**
         * minify strips newlines and indentation before sending; field names here must match each
         * nested class's RESPONSE_FIELDS, or the readers will not find the values.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query android_getBackInStock(\$shopId: Int!, \$memberCode: String!, \$salePageId: String!) {\n" +
                "  backInStock(shopId: \$shopId, memberCode: \$memberCode) {\n" +
                "    __typename\n" +
                "    subscribedSku(salePageId: \$salePageId) {\n" +
                "      __typename\n" +
                "      skuList {\n" +
                "        __typename\n" +
                "        id\n" +
                "        propertyName\n" +
                "        isSoldOut\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}")

        /**
         * name() returns the same name as the query header, "android_getBackInStock".
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "android_getBackInStock"
            }
        }
    }
}
