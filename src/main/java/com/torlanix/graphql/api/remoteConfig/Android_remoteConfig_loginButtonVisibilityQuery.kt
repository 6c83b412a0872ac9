package com.torlanix.graphql.api.remoteConfig

import java.io.IOException
import java.util.LinkedHashMap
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
import com.torlanix.graphql.api.ResponseReaders
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Query reading the Facebook and LINE login button flags from a shop's Android remote config.
 */
data class Android_remoteConfig_loginButtonVisibilityQuery(val shopId: Int) : Query<Android_remoteConfig_loginButtonVisibilityQuery.Data, Android_remoteConfig_loginButtonVisibilityQuery.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data(reader)
    }

    /**
     * No transformation is applied, so callers receive the parsed Data unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
        Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * The bytes are copied into an in-memory Buffer so that the streaming parser can be reused.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
        Response<Data> = parse(Buffer().apply { write(byteString) }, scalarTypeAdapters)

    /**
     * The parse overloads without adapters fall back to the default ScalarTypeAdapters.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source,
        ScalarTypeAdapters.DEFAULT)

    /**
     * The defaults send the full query document and do not ask for automatic persisted queries.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters)

    /**
     * This is the same as the overload above, but with the default scalar adapters.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
        ScalarTypeAdapters.DEFAULT)

    /**
     * Marked transient so serializing this data class does not try to carry the anonymous
     * Variables object, which captures this instance.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // valueMap and marshaller must expose the same single shopId entry, because one feeds
        // caching and the other writes the request JSON.
        override fun valueMap(): Map<String, Any> = LinkedHashMap<String, Any>().apply {
            this["shopId"] = shopId
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
        }
    }

    data class Data(
        val remoteConfig: RemoteConfig?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], remoteConfig?.marshaller())
            Unit
        }

        companion object {
            /**
             * The device argument is fixed to ANDROID, while shopId is a variable reference
             * resolved from variables() when the request is built. Keep this map in step with the
             * arguments in QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("remoteConfig", "remoteConfig", mapOf(
                    "shopId" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "shopId"
                    ),
                    "device" to "ANDROID"
                ), true, null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                // A null remoteConfig is allowed (the field is marked nullable), so Data can hold
                // null when the shop has no config.
                return Data(reader.readObject(RESPONSE_FIELDS[0]) {
                    RemoteConfig(it)
                })
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
                Data(reader)
            }
        }
    }

    data class RemoteConfig(
        val __typename: String = "RemoteConfig",
        val asAndroidRemoteConfig: AsAndroidRemoteConfig?
    ) {
        /**
         * __typename is written first so that readers can resolve the fragment before its fields.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0],
                __typename)
            asAndroidRemoteConfig?.marshaller().let {
                writer.writeFragment(it)
            }
        }

        companion object {
            /**
             * Both entries use the response name "__typename". The second is a type-conditioned
             * fragment marker, not another value, so the array order must match the reads in
             * invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(
                    ResponseField.Condition.typeCondition(arrayOf("AndroidRemoteConfig"))
                ))
            )

            /**
             * The __typename is read and asserted non-null first. The fragment below is built only
             * when the runtime type matches the AndroidRemoteConfig condition; otherwise
             * asAndroidRemoteConfig stays null.
             */
            operator fun invoke(reader: ResponseReader): RemoteConfig = RemoteConfig(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readFragment(RESPONSE_FIELDS[1]) {
                    AsAndroidRemoteConfig(it)
                }
            )

            fun Mapper(): ResponseFieldMapper<RemoteConfig> = ResponseFieldMapper { reader ->
                RemoteConfig(reader)
            }
        }
    }

    /**
     * This is implemented by the type-conditioned fragment class, so further platform fragments
     * could share one marshaller contract.
     */
    interface RemoteConfigRemoteConfig {
        fun marshaller(): ResponseFieldMarshaller
    }

    data class AsAndroidRemoteConfig(
        val __typename: String = "AndroidRemoteConfig",
        val loginDisplayConfig: LoginDisplayConfig
    ) : RemoteConfigRemoteConfig {
        /**
         * The order must match RESPONSE_FIELDS: the typename first, then the nested object.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0],
                __typename)
            writer.writeObject(RESPONSE_FIELDS[1], loginDisplayConfig.marshaller())
            Unit
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("loginDisplayConfig", "loginDisplayConfig", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): AsAndroidRemoteConfig =
                AsAndroidRemoteConfig(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readObject(RESPONSE_FIELDS[1]) {
                        LoginDisplayConfig(it)
                    }!!
                )

            fun Mapper(): ResponseFieldMapper<AsAndroidRemoteConfig> =
                ResponseFieldMapper { reader ->
                    AsAndroidRemoteConfig(reader)
                }
        }
    }

    data class LoginDisplayConfig(
        val __typename: String = "AndroidLoginRemoteConfig",
        val isEnableFaceBookLogin: Boolean,
        val isEnableLineLogin: Boolean
    ) {
        /**
         * The three writes follow RESPONSE_FIELDS indexes 0 to 2. Reordering either side would
         * mismatch names and values.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0],
                __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1],
                isEnableFaceBookLogin)
            writer.writeBoolean(RESPONSE_FIELDS[2],
                isEnableLineLogin)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isEnableFaceBookLogin", "isEnableFaceBookLogin", null, false, null),
                ResponseField.forBoolean("isEnableLineLogin", "isEnableLineLogin", null, false, null)
            )

            /**
             * Both flags are declared non-null, so a missing or null value is left to the shared
             * boolean reader to handle. The field indexes must follow RESPONSE_FIELDS order.
             */
            operator fun invoke(reader: ResponseReader): LoginDisplayConfig = LoginDisplayConfig(
                reader.readString(RESPONSE_FIELDS[0])!!,
                ResponseReaders.readBoolean(reader, RESPONSE_FIELDS[1]),
                ResponseReaders.readBoolean(reader, RESPONSE_FIELDS[2])
            )

            fun Mapper(): ResponseFieldMapper<LoginDisplayConfig> =
                ResponseFieldMapper { reader ->
                    LoginDisplayConfig(reader)
                }
        }
    }

    companion object {
        /**
         * This identifier must change whenever QUERY_DOCUMENT changes. A server doing
         * persisted-query lookup matches on it, and a stale value would resolve to a different
         * document.
         */
        const val OPERATION_ID: String =
            "45a8fbaaf08cf852de635c26c9c5a1bd351cda0b81773289af0df55961f8b276"

        /**
         * The document is minified once at class load, so whitespace differences in this literal
         * do not change what is sent.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
        query android_remoteConfig_loginButtonVisibility(${'$'}shopId: Int!) {
          remoteConfig(shopId: ${'$'}shopId, device: ANDROID) {
            __typename
            ... on AndroidRemoteConfig {
              loginDisplayConfig {
                __typename
                isEnableFaceBookLogin
                isEnableLineLogin
              }
            }
          }
        }
        """.trimIndent()
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_remoteConfig_loginButtonVisibility"
        }
    }
}
