/*
 * Builds and parses the appAnnouncement GraphQL request for Apollo. The four constructor values
 * become the operation variables, and the answer is read into a tree of Data, WelcomePage,
 * AppAnnouncementList and Action. Apollo asks the query for its id, text and variables to compose
 * the request body. It then passes the response to a parse overload; every overload ends in
 * SimpleOperationResponseParser, which uses responseFieldMapper and so starts Data.invoke, and
 * that calls down through the nested invoke functions. Each nested class indexes one
 * RESPONSE_FIELDS array from both its invoke and its marshaller, so the array order, the reader
 * calls, the writer calls and the selection in QUERY_DOCUMENT must change together.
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
 * Apollo operation appAnnouncement: announcements (update prompts, notices) for this app and OS version.
 */
data class AppAnnouncementQuery(
    val shopId: Int,
    val osType: String,
    val appVersion: String,
    val osVersion: String
) : Query<AppAnnouncementQuery.Data, AppAnnouncementQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Each key must equal a $-variable declared in QUERY_DOCUMENT and a variableName entry in
        // WelcomePage's RESPONSE_FIELDS. A new map is built on every call; for shopId 12 it holds
        // "shopId" to 12 beside the three strings.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@AppAnnouncementQuery.shopId
            this["osType"] = this@AppAnnouncementQuery.osType
            this["appVersion"] = this@AppAnnouncementQuery.appVersion
            this["osVersion"] = this@AppAnnouncementQuery.osVersion
        }

        // writeInt for shopId matches the Int! declaration and the three writeString calls match
        // String!. All four properties have non-null Kotlin types, so no null reaches the writer
        // here.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", this@AppAnnouncementQuery.shopId)
            writer.writeString("osType", this@AppAnnouncementQuery.osType)
            writer.writeString("appVersion", this@AppAnnouncementQuery.appVersion)
            writer.writeString("osVersion", this@AppAnnouncementQuery.osVersion)
        }
    }

    /**
     * Returns the literal OPERATION_ID, not a value computed from QUERY_DOCUMENT, so editing the
     * query text leaves this id as it is.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The data type and the wrapped type are both Data, so the parsed value passes through
     * unchanged, including null.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The parser calls this with a reader on the top-level data object, and Data.invoke then
     * builds the whole nested tree from it.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

    /**
     * Reads JSON from the stream with this query's mapper and the given scalar adapters; an
     * IOException from the source reaches the caller.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer so that the stream overload does the actual
     * parsing.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * This overload and the next fill in ScalarTypeAdapters.DEFAULT and otherwise behave like the
     * two overloads above.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * false is passed for autoPersistQueries and true for withQueryDocument, so the body includes
     * the full query text; the no-argument overload below does the same with the default adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Forwards both flags unchanged, for callers that need a combination other than the fixed
     * false and true used above.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the appAnnouncement answer.
     */
    data class Data(
        val welcomePage: WelcomePage?
    ) : Operation.Data {
        // A null welcomePage passes null instead of a nested marshaller for RESPONSE_FIELDS[0].
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.welcomePage?.marshaller())
        }

        companion object {
            /**
             * Response name and field name are the same because the query uses no alias; the field
             * takes no arguments, and true marks it optional, which matches the nullable property.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("welcomePage", "welcomePage", null, true, null)
            )

            /**
             * readObject gives null when welcomePage is null in the answer, and otherwise hands a
             * nested reader to WelcomePage.invoke.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    welcomePage = reader.readObject<WelcomePage>(RESPONSE_FIELDS[0]) { WelcomePage.invoke(it) }
                )
            }

            /**
             * Wraps invoke as a ResponseFieldMapper for callers that want a mapper object rather
             * than the operator.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Welcome page data.
     */
    data class WelcomePage(
        val __typename: String = "WelcomePage",
        val appAnnouncementList: AppAnnouncementList?
    ) {
        /**
         * Index 0 is __typename and index 1 is appAnnouncementList, the same positions that invoke
         * reads.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@WelcomePage.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@WelcomePage.appAnnouncementList?.marshaller())
        }

        companion object {
            /**
             * __typename is registered as not optional (false). The argument map on
             * appAnnouncementList marks all four arguments as kind Variable, naming the operation
             * variable to use, so it must list exactly the keys that valueMap produces.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("appAnnouncementList", "appAnnouncementList", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "osType" to mapOf("kind" to "Variable", "variableName" to "osType"), "appVersion" to mapOf("kind" to "Variable", "variableName" to "appVersion"), "osVersion" to mapOf("kind" to "Variable", "variableName" to "osVersion")), true, null)
            )

            /**
             * The !! on __typename throws a NullPointerException here if the answer has it null or
             * missing. The default "WelcomePage" applies only to objects built directly in code,
             * because invoke passes the value read.
             */
            operator fun invoke(reader: ResponseReader): WelcomePage {
                return WelcomePage(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    appAnnouncementList = reader.readObject<AppAnnouncementList>(RESPONSE_FIELDS[1]) { AppAnnouncementList.invoke(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<WelcomePage> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Announcements for this app version.
     */
    data class AppAnnouncementList(
        val __typename: String = "AppAnnouncementList",
        val actions: List<Action?>?
    ) {
        /**
         * writeList gets the nullable list. The lambda writes each element through listItemWriter,
         * and a null element passes a null marshaller, so it keeps its position among the others.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AppAnnouncementList.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@AppAnnouncementList.actions) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            /**
             * actions is an optional list, so a null or missing list is accepted; the
             * List<Action?> type also lets single entries be null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("actions", "actions", null, true, null)
            )

            /**
             * readList runs the lambda once per element, and item.readObject hands that element's
             * reader to Action.invoke. An answer with two actions gives a two-element list, while
             * a null actions field gives null.
             */
            operator fun invoke(reader: ResponseReader): AppAnnouncementList {
                return AppAnnouncementList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    actions = reader.readList<Action>(RESPONSE_FIELDS[1]) { item ->
                        item.readObject<Action> { Action.invoke(it) }
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<AppAnnouncementList> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * One announcement: its action code, message, id and how often to show it.
     */
    data class Action(
        val __typename: String = "AppAnnouncementAction",
        val code: String?,
        val message: String?,
        val announcementId: String?,
        val frequency: String?
    ) {
        /**
         * Writes the five strings at indices 0 to 4, in the same order that invoke reads them.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Action.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Action.code)
            writer.writeString(RESPONSE_FIELDS[2], this@Action.message)
            writer.writeString(RESPONSE_FIELDS[3], this@Action.announcementId)
            writer.writeString(RESPONSE_FIELDS[4], this@Action.frequency)
        }

        companion object {
            /**
             * Only __typename is not optional. The four content fields may be null in the answer,
             * so callers get an Action whose code, message, announcementId or frequency can each
             * be null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("code", "code", null, true, null),
                ResponseField.forString("message", "message", null, true, null),
                ResponseField.forString("announcementId", "announcementId", null, true, null),
                ResponseField.forString("frequency", "frequency", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Action {
                return Action(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    code = reader.readString(RESPONSE_FIELDS[1]),
                    message = reader.readString(RESPONSE_FIELDS[2]),
                    announcementId = reader.readString(RESPONSE_FIELDS[3]),
                    frequency = reader.readString(RESPONSE_FIELDS[4])
                )
            }

            fun Mapper(): ResponseFieldMapper<Action> = ResponseFieldMapper { invoke(it) }
        }
    }

    companion object {
        const val OPERATION_ID: String = "90f4460ad96cac8d6cc70206fe842a14a4113d9b4534e03f17026f3f934d8128"

        /**
         * Inside the raw string, ${"$"} produces a literal dollar sign, since raw strings have no
         * backslash escape. trimIndent removes the shared indent, and QueryDocumentMinifier then
         * compacts the whitespace. The result is computed once, when the companion object is
         * loaded.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query appAnnouncement(${"$"}shopId: Int!, ${"$"}osType: String!, ${"$"}appVersion: String!, ${"$"}osVersion: String!) {
              welcomePage {
                __typename
                appAnnouncementList(shopId: ${"$"}shopId, osType: ${"$"}osType, appVersion: ${"$"}appVersion, osVersion: ${"$"}osVersion) {
                  __typename
                  actions {
                    __typename
                    code
                    message
                    announcementId
                    frequency
                  }
                }
              }
            }
            """.trimIndent()
        )

        /**
         * The returned name must match the operation name written after "query" in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "appAnnouncement"
        }
    }
}
