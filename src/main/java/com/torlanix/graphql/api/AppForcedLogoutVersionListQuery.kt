/*
 * Defines a GraphQL query operation for the Apollo client that sends one shop id variable and maps
 * the nested welcomePage, forcedLogoutVersionList and versionList response into immutable Kotlin
 * data classes. Requests are built from variables() and QUERY_DOCUMENT through
 * OperationRequestBodyComposer. Every parse overload funnels into SimpleOperationResponseParser,
 * which uses responseFieldMapper() to descend Data, then WelcomePage, then
 * ForcedLogoutVersionList, then VersionList. Each nested class keeps a private RESPONSE_FIELDS
 * array that both its invoke reader and its marshaller writer index by position, so field order
 * there must stay aligned with both.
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
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The shop id is the operation's only input, and as a data class two queries with the same shopId
 * compare equal.
 */
data class AppForcedLogoutVersionListQuery(val shopId: Int) :
    Query<AppForcedLogoutVersionListQuery.Data, AppForcedLogoutVersionListQuery.Data, Operation.Variables> {
    /**
     * The backing field is marked transient so JVM serialization skips this anonymous object; both
     * of its methods read shopId from the enclosing query when called.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            val valueMapBuilder = mutableMapOf<String, Any>()
            // The key must match the $shopId variable declared in QUERY_DOCUMENT and the
            // variableName referenced in WelcomePage's field arguments.
            valueMapBuilder.put("shopId", shopId)
            return valueMapBuilder
        }

        override fun marshaller(): InputFieldMarshaller {
            // Writes the same single value as valueMap, so the two must change together.
            return InputFieldMarshaller { writer: InputFieldWriter ->
                writer.writeInt("shopId", shopId)
            }
        }
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Query declares Data as both the raw and the wrapped type, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // With autoPersistQueries false and withQueryDocument true, the body carries the full
        // query text rather than relying on the operation id alone.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return this.composeRequestBody(ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(dataSource: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Every other parse overload ends up here.
        return SimpleOperationResponseParser.parse(dataSource, this, scalarTypeAdapters)
    }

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

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return Data.Mapper()
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // The ByteString is copied into an okio Buffer so it can be read as a BufferedSource by
        // the overload above.
        val buffer = Buffer()
        buffer.write(byteString)
        return parse(buffer, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        // Uses the default scalar adapters, since this query has no custom scalars.
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(dataSource: BufferedSource): Response<Data> {
        return parse(dataSource, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * The __typename default only applies when constructing by hand; invoke always passes the
     * value read from the response.
     */
    data class VersionList(
        val __typename: String = "LogoutVersion",
        val message: String?,
        val version: String?
    ) {
        /**
         * Writes this object back through a ResponseWriter in the same field order that invoke
         * reads it.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], message)
                writer.writeString(RESPONSE_FIELDS[2], version)
            }
        }

        companion object {
            /**
             * Index 0 is __typename (not optional), 1 is message and 2 is version (both optional);
             * marshaller and invoke depend on this order.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString("message", "message", null, true, null),
                ResponseField.forString("version", "version", null, true, null)
            )

            /**
             * Adapts invoke to the ResponseFieldMapper interface so it can be passed where a
             * mapper object is expected.
             */
            fun Mapper(): ResponseFieldMapper<VersionList> {
                return ResponseFieldMapper { reader: ResponseReader -> invoke(reader) }
            }

            fun invoke(reader: ResponseReader): VersionList {
                // __typename is declared non-optional, so a missing value fails here with a
                // NullPointerException instead of producing an object.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val message = reader.readString(RESPONSE_FIELDS[1])
                val version = reader.readString(RESPONSE_FIELDS[2])
                return VersionList(__typename, message, version)
            }
        }
    }

    /**
     * versionList is nullable both as a whole and per element, mirroring the nullable list field
     * in the response.
     */
    data class ForcedLogoutVersionList(
        val __typename: String = "ForcedLogoutVersionList",
        val versionList: List<VersionList?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeList(
                    RESPONSE_FIELDS[1],
                    versionList
                ) { value: List<VersionList?>?, listItemWriter: ResponseWriter.ListItemWriter ->
                    if (value != null) {
                        // A null list writes no items; a null element still writes a null entry,
                        // so [a, null, b] produces three entries with the middle one null and
                        // positions are preserved.
                        for (item in value) {
                            listItemWriter.writeObject(if (item == null) null else item.marshaller())
                        }
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField.forList(
                    "versionList",
                    "versionList",
                    emptyMap(),
                    true,
                    emptyList()
                )
            )

            fun Mapper(): ResponseFieldMapper<ForcedLogoutVersionList> {
                return ResponseFieldMapper { reader: ResponseReader -> invoke(reader) }
            }

            fun invoke(reader: ResponseReader): ForcedLogoutVersionList {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Each element is read as an object through VersionList.invoke; a null element
                // stays null in the resulting list.
                val versionList = reader.readList(
                    RESPONSE_FIELDS[1]
                ) { reader1 ->
                    reader1.readObject { reader2 -> VersionList.invoke(reader2) }
                }
                return ForcedLogoutVersionList(__typename, versionList)
            }
        }
    }

    /**
     * Holds the forced-logout list, which is the only field in this query that takes an argument.
     */
    data class WelcomePage(
        val __typename: String = "WelcomePage",
        val forcedLogoutVersionList: ForcedLogoutVersionList?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // A null forcedLogoutVersionList writes a null object instead of calling a
                // marshaller.
                writer.writeObject(
                    RESPONSE_FIELDS[1],
                    forcedLogoutVersionList?.marshaller()
                )
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField.forObject(
                    "forcedLogoutVersionList",
                    "forcedLogoutVersionList",
                    mapOf(
                        "shopId" to mapOf(
                            "kind" to "Variable", "variableName" to "shopId"
                        )
                    ),
                    true,
                    emptyList()
                )
            )

            fun Mapper(): ResponseFieldMapper<WelcomePage> {
                return ResponseFieldMapper { reader: ResponseReader -> invoke(reader) }
            }

            fun invoke(reader: ResponseReader): WelcomePage {
                // Same non-null requirement on __typename as in the nested types.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val forcedLogoutVersionList = reader.readObject(
                    RESPONSE_FIELDS[1]
                ) { reader1: ResponseReader -> ForcedLogoutVersionList.invoke(reader1) }
                return WelcomePage(__typename, forcedLogoutVersionList)
            }
        }
    }

    /**
     * Root of the response; welcomePage is null if the server returns no value for it.
     */
    data class Data(val welcomePage: WelcomePage?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeObject(
                    RESPONSE_FIELDS[0],
                    welcomePage?.marshaller()
                )
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "welcomePage",
                    "welcomePage",
                    emptyMap(),
                    true,
                    emptyList()
                )
            )

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { reader: ResponseReader -> invoke(reader) }
            }

            fun invoke(reader: ResponseReader): Data {
                // readObject yields null without calling WelcomePage.invoke when the field is
                // null.
                val welcomePage = reader.readObject(
                    RESPONSE_FIELDS[0]
                ) { reader1 -> WelcomePage.invoke(reader1) }
                return Data(welcomePage)
            }
        }
    }

    companion object {
        /**
         * Fixed identifier returned by operationId().
         */
        const val OPERATION_ID = "6c11bbcaf8164ccd135fd16a8dbba6e854ae642ea4952bcbbf738d28f88971ad"
        /**
         * The raw string uses ${'$'} to emit a literal dollar sign, because a bare $ would start a
         * Kotlin string template; minify then collapses the whitespace before the text is sent.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            """
            query appForcedLogoutVersionList(${'$'}shopId: Int!) {
              welcomePage {
                __typename
                forcedLogoutVersionList(shopId:${'$'}shopId) {
                  __typename
                  versionList {
                    __typename
                    message
                    version
                  }
                }
              }
            }
            """.trimIndent()
        )
        /**
         * Returns the same name declared after the query keyword in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "appForcedLogoutVersionList"
            }
        }
    }
}
