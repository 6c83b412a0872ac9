/*
 * Builds and parses the appState GraphQL request, which takes no variables. It reads the answer
 * into Data, AppState and WebAPIStatus, the last holding a status string and an offline message.
 * Every parse overload ends in SimpleOperationResponseParser, which uses responseFieldMapper to
 * start Data.invoke and descend through AppState.invoke to WebAPIStatus.invoke. The marshaller
 * functions write the same tree back using the same RESPONSE_FIELDS indices.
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Apollo operation appState: whether the shop is online, checked on the launch screen.
 */
class AppStateQuery : Query<AppStateQuery.Data, AppStateQuery.Data, Operation.Variables> {
    /**
     * The class holds no state and does not override equals, so two AppStateQuery instances
     * compare by identity even though they build the same request.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the parsed and the wrapped type, so the value passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Returns the shared EMPTY_VARIABLES, since QUERY_DOCUMENT declares no variables and no field
     * in this file takes arguments.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The entry point for reading the answer: Data.invoke gets the top-level reader and builds the
     * nested objects.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

    /**
     * Parses the stream with this query's mapper and the given adapters; an IOException reaches
     * the caller.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer and delegates to the stream overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * This overload and the next use ScalarTypeAdapters.DEFAULT and otherwise match the overloads
     * above.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * false for autoPersistQueries and true for withQueryDocument put the full query text into the
     * body; the no-argument overload does the same with default adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Forwards the caller's two flags unchanged.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the appState answer.
     */
    data class Data(
        val appState: AppState?
    ) : Operation.Data {
        // A null appState passes null instead of a nested marshaller.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.appState?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("appState", "appState", null, true, null)
            )

            /**
             * readObject yields null for a null appState, and otherwise hands a nested reader to
             * AppState.invoke.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    appState = reader.readObject<AppState>(RESPONSE_FIELDS[0]) { AppState.invoke(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * App state.
     */
    data class AppState(
        val __typename: String = "AppState",
        val webAPIStatus: WebAPIStatus?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AppState.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@AppState.webAPIStatus?.marshaller())
        }

        companion object {
            /**
             * webAPIStatus is optional and takes no arguments; only __typename is required.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("webAPIStatus", "webAPIStatus", null, true, null)
            )

            /**
             * A null or missing __typename throws a NullPointerException through !!. The default
             * "AppState" applies only to objects built directly in code.
             */
            operator fun invoke(reader: ResponseReader): AppState {
                return AppState(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    webAPIStatus = reader.readObject<WebAPIStatus>(RESPONSE_FIELDS[1]) { WebAPIStatus.invoke(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<AppState> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Whether the shop's web API is online, and the message shown when it is not.
     */
    data class WebAPIStatus(
        val __typename: String = "WebAPIStatus",
        val status: String?,
        val offlineMessage: String?
    ) {
        /**
         * Writes __typename, status and offlineMessage at indices 0 to 2, matching the reads in
         * invoke.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@WebAPIStatus.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@WebAPIStatus.status)
            writer.writeString(RESPONSE_FIELDS[2], this@WebAPIStatus.offlineMessage)
        }

        companion object {
            /**
             * status and offlineMessage are both optional, so a parsed WebAPIStatus can have
             * either one null, and callers must handle that.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("status", "status", null, true, null),
                ResponseField.forString("offlineMessage", "offlineMessage", null, true, null)
            )

            /**
             * Reads the three fields by index. For an answer whose offlineMessage is null, the
             * object keeps status and holds offlineMessage = null.
             */
            operator fun invoke(reader: ResponseReader): WebAPIStatus {
                return WebAPIStatus(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    status = reader.readString(RESPONSE_FIELDS[1]),
                    offlineMessage = reader.readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<WebAPIStatus> = ResponseFieldMapper { invoke(it) }
        }
    }

    companion object {
        /**
         * Literal id returned by operationId(), kept as written rather than derived from
         * QUERY_DOCUMENT.
         */
        const val OPERATION_ID: String = "0eeb454099b53c4cd3a07ed72c0ff53b4f46d502244d0c90c4b8457362f15b4a"

        /**
         * trimIndent strips the shared indent and QueryDocumentMinifier compacts the whitespace,
         * once, when the companion object loads; the query has no $ variables, so no escape is
         * needed here.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query appState {
              appState {
                __typename
                webAPIStatus {
                  __typename
                  status
                  offlineMessage
                }
              }
            }
            """.trimIndent()
        )

        /**
         * The name must match the operation name after "query" in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "appState"
        }
    }
}
