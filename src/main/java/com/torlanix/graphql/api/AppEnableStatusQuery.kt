/*
 * Builds and decodes an Apollo GraphQL query that asks whether the app is enabled for one shop and
 * OS type. The query object holds shopId and osType, exposes them through a variables object, and
 * passes itself to OperationRequestBodyComposer to build the request body. Replies go through
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data, then AppState, then
 * AppEnableStatus from nested readers. Each nested type pairs a RESPONSE_FIELDS array with a
 * reader-based invoke and a marshaller that writes the same fields back in the same order.
 */
package com.torlanix.graphql.api

import java.io.IOException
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Being a data class, equality and hashCode use only shopId and osType, because the variables
 * object is not a constructor property.
 */
data class AppEnableStatusQuery(val shopId: Int, val osType: String) :
    Query<AppEnableStatusQuery.Data, AppEnableStatusQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            // The keys must match the $shopId and $osType names declared in QUERY_DOCUMENT, or the
            // server will not bind them.
            val result = mutableMapOf<String, Any>()
            result["shopId"] = this@AppEnableStatusQuery.shopId
            result["osType"] = this@AppEnableStatusQuery.osType
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            // Writes shopId as an Int and osType as a String, matching the Int! and String! types
            // the document declares.
            return InputFieldMarshaller { writer ->
                writer.writeInt("shopId", this@AppEnableStatusQuery.shopId)
                writer.writeString("osType", this@AppEnableStatusQuery.osType)
            }
        }
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * The flags false and true mean no automatic persisted query and include the full query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Lets the caller pick both flags, for example true and false to send the operation id without
     * the document text.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )
    }

    @Throws(IOException::class)
    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Copies the bytes into a fresh Buffer so they can be read as a BufferedSource and handed
        // to the source-based parse.
        val buffer = Buffer()
        buffer.write(byteString)
        return parse(buffer, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        // Falls back to ScalarTypeAdapters.DEFAULT when the caller supplies no adapters.
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * The raw and wrapped data types are both Data, so the value is returned unchanged.
     */
    override fun wrapData(data: Data?) = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { Data.invoke(it) }
    }

    override fun variables(): Operation.Variables {
        return this.variables
    }

    companion object {
        const val OPERATION_ID = "b8ff9200738cc9b4bd362b867a01acdc06fbbb1466df6b0f663ea611e625e680"
        /**
         * Written as ${"$"} because a bare $ would start a Kotlin string template; minify then
         * compresses the whitespace in the text.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            """
          query appEnableStatus(${"$"}shopId: Int!, ${"$"}osType: String!) {
            appState {
              __typename
              appEnableStatus(shopId: ${"$"}shopId, osType: ${"$"}osType) {
                __typename
                isEnable
              }
            }
          }
        """.trimIndent()
        )
        val OPERATION_NAME = object : OperationName {
            override fun name() = "appEnableStatus"
        }
    }

    data class Data(val appState: AppState?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], this@Data.appState?.marshaller())
            }
        }

        companion object {
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
                Data.invoke(it)
            }
            /**
             * The last-but-one argument true marks appState as nullable, and null means the field
             * takes no arguments.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("appState", "appState", null, true, null))

            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    appState = reader.readObject(RESPONSE_FIELDS[0]) {
                        AppState.invoke(
                            it
                        )
                    }
                )
            }
        }
    }

    data class AppState(val __typename: String = "AppState", val appEnableStatus: AppEnableStatus?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AppState.__typename)
            writer.writeObject(
                RESPONSE_FIELDS[1],
                this@AppState.appEnableStatus?.marshaller()
            )
        }

        companion object {
            fun Mapper(): ResponseFieldMapper<AppState> = ResponseFieldMapper {
                AppState.invoke(it)
            }
            /**
             * Index 0 is __typename and index 1 is appEnableStatus; marshaller and invoke both
             * rely on this order.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject(
                    "appEnableStatus",
                    "appEnableStatus",
                    mapOf(
                        "shopId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "shopId"
                        ),
                        "osType" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "osType"
                        )
                    ),
                    true,
                    null
                )
            )

            operator fun invoke(reader: ResponseReader): AppState {
                return AppState(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    appEnableStatus = reader.readObject(RESPONSE_FIELDS[1]) {
                        AppEnableStatus.invoke(
                            it
                        )
                    }
                )
            }
        }
    }

    /**
     * isEnable is a nullable Boolean, so a null reply stays separate from false.
     */
    data class AppEnableStatus(val __typename: String = "AppEnableStatus", val isEnable: Boolean?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AppEnableStatus.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@AppEnableStatus.isEnable)
        }

        companion object {
            fun Mapper(): ResponseFieldMapper<AppEnableStatus> = ResponseFieldMapper {
                AppEnableStatus.invoke(it)
            }
            /**
             * Same order as in AppState: __typename at index 0 and the nullable isEnable Boolean
             * at index 1.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forBoolean("isEnable", "isEnable", null, true, null))

            /**
             * Both fields are read by index, so reordering RESPONSE_FIELDS would read the wrong
             * field.
             */
            operator fun invoke(reader: ResponseReader): AppEnableStatus {
                return AppEnableStatus(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    isEnable = reader.readBoolean(RESPONSE_FIELDS[1])
                )
            }
        }
    }
}
