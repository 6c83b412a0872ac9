/*
 * Runs one GraphQL mutation through Apollo: it sends a shop id, a guid and a notification input to
 * the server's switchNotifySettings field, then reads back a type name and an optional message.
 * Requests are built by OperationRequestBodyComposer from the query document, the operation id and
 * the variables object. All four parse overloads end in SimpleOperationResponseParser, which calls
 * responseFieldMapper. That mapper builds Data, and Data builds the nested SwitchNotifySettings
 * from the same reader. Each nested type keeps a RESPONSE_FIELDS array that both its reader and
 * its marshaller index. Those indices must stay in step with the field order.
 */
package com.torlanix.graphql.api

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
import com.torlanix.graphql.api.type.NotificationInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "DEPRECATION")
data class Android_switchNotifySettingsMutation(
        val shopId: Int,
        val guid: String,
        val notificationInput: NotificationInput
) : Mutation<Android_switchNotifySettingsMutation.Data, Android_switchNotifySettingsMutation.Data, Operation.Variables> {
    /**
     * Returns the fixed constant from the companion object. Apollo uses this id to name the
     * operation when a request leaves out the full document.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data and the wrapped result are the same type, so the parsed value is passed through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data.invoke(responseReader)
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The keys match the $-prefixed variable names declared in QUERY_DOCUMENT.
        // notificationInput is placed in the map as an object, not flattened.
        override fun valueMap(): Map<String, Any> = mapOf(
                "shopId" to shopId,
                "guid" to guid,
                "notificationInput" to notificationInput
        )

        // Writes the same three keys as valueMap. The nested input is serialized by its own
        // marshaller through writeObject.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { inputFieldWriter ->
            inputFieldWriter.writeInt("shopId", shopId)
            inputFieldWriter.writeString("guid", guid)
            inputFieldWriter.writeObject("notificationInput", notificationInput.marshaller())
        }
    }

    override fun name(): OperationName = OPERATION_NAME

    /**
     * With the defaults, autoPersistQueries is false and withQueryDocument is true, so the full
     * minified document goes with every request.
     */
    override fun composeRequestBody(): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(
            byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Wraps the bytes in an okio Buffer so that this path shares the BufferedSource overload
     * below.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> =
            parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * The parser walks the JSON with this operation's responseFieldMapper, so Data.invoke decides
     * which fields are read.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    data class Data(
            val switchNotifySettings: SwitchNotifySettings?
    ) : Operation.Data {
        // When switchNotifySettings is null, the ?. call passes a null marshaller and the field is
        // written as null.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { objectWriter ->
            objectWriter.writeObject(RESPONSE_FIELDS[0], switchNotifySettings?.marshaller())
        }

        companion object {
            /**
             * The server argument named "input" is bound to the variable "notificationInput",
             * while shopId and guid keep their own names. The true flag makes the field nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject(
                            "switchNotifySettings", "switchNotifySettings",
                            mapOf<String, Any>(
                                    "shopId" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "shopId"
                                    ),
                                    "guid" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "guid"
                                    ),
                                    "input" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "notificationInput"
                                    )
                            ), true, emptyList())
            )

            /**
             * readObject hands a nested reader to SwitchNotifySettings.invoke. If the field is
             * null in the response, switchNotifySettings becomes null.
             */
            operator fun invoke(responseReader: ResponseReader): Data {
                val switchNotifySettings = responseReader.readObject<SwitchNotifySettings>(RESPONSE_FIELDS[0]) { responseReader ->
                    SwitchNotifySettings.invoke(responseReader)
                }
                return Data(
                        switchNotifySettings = switchNotifySettings
                )
            }

            /**
             * Builds the same mapper as the operation's responseFieldMapper, for callers that only
             * have the Data type.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
                Data.invoke(responseReader)
            }
        }
    }

    data class SwitchNotifySettings(
            val __typename: String = "NotifySettingsResponse",
            val message: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { objectWriter ->
            objectWriter.writeString(RESPONSE_FIELDS[0], __typename)
            objectWriter.writeString(RESPONSE_FIELDS[1], message)
        }

        companion object {
            /**
             * Index 0 (__typename) is declared non-nullable and index 1 (message) nullable. The
             * marshaller and invoke rely on this order.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                    ResponseField.forString("message", "message", null, true, emptyList())
            )

            /**
             * The !! throws a NullPointerException if the response carries no __typename. A
             * missing message simply becomes null.
             */
            operator fun invoke(responseReader: ResponseReader): SwitchNotifySettings = SwitchNotifySettings(
                    responseReader.readString(RESPONSE_FIELDS[0])!!,
                    responseReader.readString(RESPONSE_FIELDS[1])
            )

            fun Mapper(): ResponseFieldMapper<SwitchNotifySettings> = ResponseFieldMapper { responseReader ->
                SwitchNotifySettings.invoke(responseReader)
            }
        }
    }

    companion object {
        /**
         * Minified once when the companion object loads. Each ${'$'} produces a literal dollar
         * sign for the GraphQL variable syntax.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "mutation android_switchNotifySettings(${'$'}shopId: Int!, ${'$'}guid: String!, ${'$'}notificationInput: NotificationInput!) {\n" +
                        "  switchNotifySettings(shopId: ${'$'}shopId, guid: ${'$'}guid, input: ${'$'}notificationInput) {\n" +
                        "    __typename\n" +
                        "    message\n" +
                        "  }\n" +
                        "}"
        )

        val OPERATION_NAME: OperationName = object :
                OperationName {
            // Must match the operation name written in QUERY_DOCUMENT.
            override fun name(): String = "android_switchNotifySettings"
        }

        const val OPERATION_ID: String = "c0c5d6a98cb296dbe1fc46e42764d5f5588833ac7463b46a25b6fa0dd15e5cb8"
    }
}
