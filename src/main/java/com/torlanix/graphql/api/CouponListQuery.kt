/*
 * Describes one GraphQL query that asks for a shop's coupon list by shop id and coupon type, and
 * maps the JSON answer into nested immutable objects. The query instance supplies its fixed
 * document, name and identifier, plus a variables object built from its two constructor values.
 * Apollo helpers build request bodies and parse responses by calling back into these members.
 * Parsing runs from raw bytes to a ResponseReader, then down the nesting Data, CouponList, Feed
 * and Coupon, where each companion invoke reads its own RESPONSE_FIELDS in index order. Each
 * nested marshaller walks the same arrays to write an object back out.
 */
package com.torlanix.graphql.api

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
import com.torlanix.graphql.api.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import time.DateTime

/**
 * Equality and hashing come from shopId and type alone, because the variables object is declared
 * in the body rather than the constructor.
 */
data class CouponListQuery(
        val shopId: Int,
        val type: String
) : Query<CouponListQuery.Data, CouponListQuery.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    /**
     * Data(responseReader) resolves to the companion invoke, since the constructor takes a
     * CouponList? rather than a reader; the response parser uses this mapper to build the root
     * object.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data(responseReader)
    }

    /**
     * Both the data and wrapped type parameters are Data, so the value passes through unchanged,
     * null included.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun name(): OperationName = OPERATION_NAME

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a new Buffer so that byte input takes the same path as streamed input.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Passes false for autoPersistQueries and true for withQueryDocument, in the order the
     * three-argument overload below names them, so the full query text is included.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
            scalarTypeAdapters)

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Keys must match the $shopId and $type names in QUERY_DOCUMENT and the variableName
        // entries in Data's RESPONSE_FIELDS.
        override fun valueMap(): Map<String, Any> = mapOf(
                "shopId" to shopId,
                "type" to type
        )

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller {
                // Written as Int and String to match the Int! and String! declarations; neither
                // value can be null here.
                it.writeInt("shopId", shopId)
                it.writeString("type", type)
            }
        }
    }

    companion object {
        /**
         * Fixed identifier handed out by operationId; the code treats it as an opaque constant.
         */
        const val OPERATION_ID: String = "722b3daa6a7eddc4920726c8adf9ded8a5a043f964d24dc190fd37a5fc6fbd14"

        /**
         * Minified once when the companion loads. __typename is requested at every object level
         * because the nested readers require it with !!, and a response lacking it throws a
         * NullPointerException.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query CouponList(\$shopId: Int!, \$type: String!) {\n" +
                "  couponList(shopId: \$shopId, type: \$type) {\n" +
                "    __typename\n" +
                "    feed {\n" +
                "      __typename\n" +
                "      coupon {\n" +
                "        __typename\n" +
                "        id\n" +
                "        useStartDate\n" +
                "        useEndDate\n" +
                "        kind\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}")

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "CouponList"
        }
    }

    data class Data(
            val couponList: CouponList?
    ) : Operation.Data {

        /**
         * A null couponList is written as a null object rather than skipped.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeObject(RESPONSE_FIELDS[0], couponList?.marshaller())
            }
        }

        companion object {
            // The couponList arguments are bound to the query variables of the same names
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("couponList", "couponList", mapOf<String, Any>(
                            "shopId" to mapOf<String, Any>(
                                    "kind" to "Variable",
                                    "variableName" to "shopId"),
                            "type" to mapOf<String, Any>(
                                    "kind" to "Variable",
                                    "variableName" to "type")), true, null)
            )

            /**
             * Reads the single root field; the lambda runs only when couponList is present,
             * otherwise the result holds null.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                        couponList = reader.readObject(RESPONSE_FIELDS[0]) { responseReader ->
                            CouponList(responseReader)
                        }
                )
            }

            /**
             * Gives the same result as invoke, wrapped as a mapper object for callers that need
             * one.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { responseReader ->
                    Data.invoke(responseReader)
                }
            }
        }
    }

    data class CouponList(
            val __typename: String = "CouponList",
            val feed: List<Feed?>?
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                // A null feed skips the loop, and each null element is written as a null object,
                // so positions are kept; for example, [Feed, null] writes two entries.
                it.writeList(RESPONSE_FIELDS[1], feed) { value, writer ->
                    value?.forEach { writer.writeObject(it?.marshaller()) }
                }
            }
        }

        companion object {
            /**
             * The index order here is the order that invoke and marshaller use, so inserting a
             * field means shifting every index that follows.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forList("feed", "feed", null, true, null)
            )

            /**
             * __typename is read with !!, so a missing value fails the whole parse rather than
             * using the constructor default.
             */
            operator fun invoke(reader: ResponseReader): CouponList {
                return CouponList(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        feed = reader.readList(RESPONSE_FIELDS[1]) { item0 ->
                            item0.readObject() { responseReader ->
                                Feed.invoke(responseReader)
                            }
                        }
                )
            }

            fun Mapper(): ResponseFieldMapper<CouponList> {
                return ResponseFieldMapper { responseReader ->
                    CouponList.invoke(responseReader)
                }
            }
        }
    }

    data class Feed(
            val __typename: String = "Feed",
            val coupon: Coupon?
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                it.writeObject(RESPONSE_FIELDS[1], coupon?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("coupon", "coupon", null, true, null)
            )

            /**
             * coupon is read only when present; a null coupon leaves the Feed holding no Coupon.
             */
            operator fun invoke(reader: ResponseReader): Feed {
                return Feed(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        coupon = reader.readObject(RESPONSE_FIELDS[1]) { responseReader ->
                            Coupon.invoke(responseReader)
                        }
                )
            }

            fun Mapper(): ResponseFieldMapper<Feed> {
                return ResponseFieldMapper { responseReader ->
                    Feed.invoke(responseReader)
                }
            }
        }
    }

    data class Coupon(
            val __typename: String = "Coupon",
            val id: String?,
            val useStartDate: DateTime?,
            val useEndDate: DateTime?,
            val kind: String?
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                it.writeString(RESPONSE_FIELDS[1], id)
                // The cast holds because index 2 was built with forCustomType; reordering
                // RESPONSE_FIELDS would make it throw ClassCastException.
                it.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, useStartDate)
                it.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, useEndDate)
                it.writeString(RESPONSE_FIELDS[4], kind)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("id", "id", null, true, null),
                    ResponseField.forCustomType("useStartDate", "useStartDate", null, true, CustomType.TIMESTAMP, null),
                    ResponseField.forCustomType("useEndDate", "useEndDate", null, true, CustomType.TIMESTAMP, null),
                    ResponseField.forString("kind", "kind", null, true, null)
            )

            /**
             * Only __typename is mandatory; id, both dates and kind stay null when absent.
             */
            operator fun invoke(reader: ResponseReader): Coupon {
                return Coupon(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        id = reader.readString(RESPONSE_FIELDS[1]),
                        useStartDate = reader.readCustomType<DateTime>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                        useEndDate = reader.readCustomType<DateTime>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField),
                        kind = reader.readString(RESPONSE_FIELDS[4])
                )
            }

            fun Mapper(): ResponseFieldMapper<Coupon> {
                return ResponseFieldMapper { responseReader ->
                    Coupon.invoke(responseReader)
                }
            }
        }
    }
}
