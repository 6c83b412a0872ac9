/*
 * Defines a GraphQL mutation that cancels a back-in-stock request and maps its reply, built on the
 * Apollo runtime. The constructor takes the four variables, and they are exposed both as a map and
 * through a field marshaller. composeRequestBody pairs them with the minified QUERY_DOCUMENT. The
 * parse overloads turn reply bytes into a Response through SimpleOperationResponseParser, which
 * fills Data and then the nested DeleteBackInStock using each class's RESPONSE_FIELDS. The field
 * arrays, the query text and the variable names must stay in step.
 */
package com.torlanix.graphql.api.backinstock

import java.io.IOException
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * memberCode is the only nullable parameter, matching the only optional variable ($memberCode:
 * String) in QUERY_DOCUMENT; the other three are declared non-null there.
 */
data class Android_backInStockListCancelMutation(val shopId: Int, val saleId: String, val skuId: String, val memberCode: String?) : Mutation<Android_backInStockListCancelMutation.Data, Android_backInStockListCancelMutation.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // memberCode stays in the map even when it is null, so the map always holds four keys.
        override fun valueMap(): Map<String, Any?> = mapOf(
                "shopId" to shopId,
                "saleId" to saleId,
                "skuId" to skuId,
                "memberCode" to memberCode
        )

        // Writes the same four variables as valueMap, with shopId as an Int and the rest as
        // strings.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("saleId", saleId)
            writer.writeString("skuId", skuId)
            writer.writeString("memberCode", memberCode)
        }
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
            ResponseFieldMapper { responseReader ->
                Data(responseReader)
            }

    /**
     * false and true fill the autoPersistQueries and withQueryDocument parameters of the overload
     * below, so the body carries the full query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * The ByteString is copied into a fresh okio Buffer so that the BufferedSource overload does
     * the actual parsing.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * This overload and the next fall back to ScalarTypeAdapters.DEFAULT when no adapters are
     * given.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> =
            parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> =
            parse(byteString, ScalarTypeAdapters.DEFAULT)

    data class Data(val deleteBackInStock: DeleteBackInStock?) : Operation.Data {
        // A null deleteBackInStock is written as a null object.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], deleteBackInStock?.marshaller())
        }

        companion object {
            /**
             * The argument map mirrors the query: shopId is a top-level argument, and the other
             * three go inside input. Variable saleId is sent as salePageId, so saleId "A1" becomes
             * input.salePageId "A1". The true flag marks the field as nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("deleteBackInStock", "deleteBackInStock", mapOf<String, Any>("shopId" to mapOf("kind" to "Variable",
                            "variableName" to "shopId"), "input" to mapOf("memberCode" to mapOf("kind" to "Variable",
                            "variableName" to "memberCode"), "salePageId" to mapOf("kind" to "Variable",
                            "variableName" to "saleId"), "skuId" to mapOf("kind" to "Variable",
                            "variableName" to "skuId"))), true, null)
            )

            /**
             * readObject calls the nested lambda only when the reply has an object for this field,
             * and the lambda builds DeleteBackInStock from the nested reader.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                        deleteBackInStock = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                            DeleteBackInStock(reader)
                        }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> =
                    ResponseFieldMapper { responseReader ->
                        Data(responseReader)
                    }
        }
    }

    /**
     * __typename defaults to the schema type name, but parsed instances take whatever the reply
     * holds.
     */
    data class DeleteBackInStock(val __typename: String = "BackInStockResponse", val message: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], message)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("message", "message", null, true, null)
            )

            /**
             * __typename is declared non-null (false), so the !! throws if the reply lacks it,
             * while a missing message simply becomes null.
             */
            operator fun invoke(reader: ResponseReader): DeleteBackInStock {
                return DeleteBackInStock(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        message = reader.readString(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<DeleteBackInStock> =
                    ResponseFieldMapper { responseReader ->
                        DeleteBackInStock(responseReader)
                    }
        }
    }

    companion object {
        /**
         * Returned by operationId() so the operation can be identified without its text.
         */
        const val OPERATION_ID: String = "8e95d6dda7d04d9536a33cd0619a87b61ef904af0ee41d4899f00ef27292bad7"

        /**
         * The mutation text is minified once when the class loads; \$ keeps Kotlin from treating
         * the GraphQL variables as string templates.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation android_backInStockListCancel(\$shopId: Int!, \$saleId: String!, \$skuId: String!, \$memberCode: String) {\n" +
                "  deleteBackInStock(shopId: \$shopId, input: {memberCode: \$memberCode, salePageId: \$saleId, skuId: \$skuId}) {\n" +
                "    __typename\n" +
                "    message\n" +
                "  }\n" +
                "}")

        /**
         * Matches the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_backInStockListCancel"
        }
    }
}
