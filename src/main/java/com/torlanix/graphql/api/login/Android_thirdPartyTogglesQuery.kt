/*
 * Defines a GraphQL query that sends a shop id, app version, source and device as required
 * variables and reads back two nullable flags nested under login. The query instance supplies the
 * minified document, the operation id and the variables, which composeRequestBody turns into a
 * request body. Parsing goes from a ByteString or BufferedSource through
 * SimpleOperationResponseParser into Data, which reads Login, which in turn reads
 * ThirdPartyToggles. Each nested class keeps a RESPONSE_FIELDS array whose positions are shared by
 * its reader (invoke) and its marshaller, so reading and writing produce the same shape.
 */
package com.torlanix.graphql.api.login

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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Holds the four values bound to the query's required variables; as a data class, two queries with
 * equal values compare equal.
 */
data class Android_thirdPartyTogglesQuery(
    val shopId: Int,
    val appVer: String,
    val source: String,
    val device: String,
) : Query<Android_thirdPartyTogglesQuery.Data, Android_thirdPartyTogglesQuery.Data, Operation.Variables> {

    /**
     * The id and QUERY_DOCUMENT are fixed constants and must be changed together so that the id
     * keeps naming this exact document.
     */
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
     * Both the raw and the wrapped data type are Data, so the parsed value is passed through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    /**
     * Built once per instance and excluded from Java serialization; it reads the constructor vals,
     * so its output never changes for a given instance.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call, with keys that match the $-variable names declared in
        // QUERY_DOCUMENT; shopId is stored as a boxed Int.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["shopId"] = shopId
            result["appVer"] = appVer
            result["source"] = source
            result["device"] = device
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                /**
                 * Writes the same four values as valueMap, shopId as an Int and the rest as
                 * strings; a renamed key would no longer match the declared variables.
                 */
                override fun marshal(writer: InputFieldWriter) {
                    writer.writeInt("shopId", shopId)
                    writer.writeString("appVer", appVer)
                    writer.writeString("source", source)
                    writer.writeString("device", device)
                }
            }
        }
    }

    override fun variables(): Operation.Variables = variables

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Copies the bytes into a fresh okio Buffer so that the BufferedSource overload does all
        // the parsing and both entry points share one path.
        val buffer: Buffer = Buffer().also {
            it.write(byteString)
        }

        return parse(
            source = buffer,
            scalarTypeAdapters = scalarTypeAdapters,
        )
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Reads the response JSON and builds Data through responseFieldMapper, so Data.Mapper is
        // the entry point of the nested reading.
        return SimpleOperationResponseParser.parse(
            source,
            this,
            scalarTypeAdapters,
        )
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Defaults to sending the full query text (withQueryDocument true) without automatic
        // persisted queries.
        return composeRequestBody(false, true, scalarTypeAdapters)
    }

    /**
     * Chain: composeRequestBody() uses DEFAULT adapters, which then becomes compose(false, true,
     * DEFAULT).
     */
    override fun composeRequestBody(): ByteString {
        return composeRequestBody(ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters,
        )
    }

    /**
     * DEFAULT adapters are enough here because the query uses only the built-in Int, String and
     * Boolean types.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    companion object {
        const val OPERATION_ID = "469958521926a8fa6f2d36ae991f51a1876183e43de126a91baa4579f5fc7bdf"

        /**
         * Minified once when the class is initialised. The ${'$'} escape yields a literal dollar
         * sign, because a bare $ would start a Kotlin string template. The __typename selections
         * feed the __typename fields read by Login and ThirdPartyToggles.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query android_thirdPartyToggles(${'$'}shopId: Int!, ${'$'}appVer: String!, ${'$'}source: String!, ${'$'}device: String!) {
              login {
                __typename
                thirdPartyToggles(shopId: ${'$'}shopId, appVer: ${'$'}appVer, source: ${'$'}source, device: ${'$'}device) {
                  __typename
                  isThirdPartyBasedAuthEnabled
                  isThirdPartyAppSSOEnabled
                }
              }
            }
            """.trimIndent(),
        )

        /**
         * Must match the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "android_thirdPartyToggles"
            }
        }
    }

    /**
     * Root of the parsed result; login is null when the server returns null for it.
     */
    data class Data(
        val login: Login?,
    ) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Passes null to writeObject when login is null, so a missing login
                    // round-trips as null.
                    writer.writeObject(RESPONSE_FIELDS[0], login?.marshaller())
                }
            }
        }

        companion object {
            /**
             * The true flag marks login as optional, matching the nullable login property.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "login",
                    "login",
                    emptyMap(),
                    true,
                    emptyList(),
                ),
            )

            /**
             * Returns a new mapper on each call that only delegates to invoke, so the mapping
             * rules live in one place.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return object : ResponseFieldMapper<Data> {
                    override fun map(responseReader: ResponseReader): Data {
                        return invoke(responseReader)
                    }
                }
            }

            operator fun invoke(reader: ResponseReader): Data {
                // The lambda receives a nested reader for the login object; readObject yields null
                // when the field is null, which gives a null login.
                val login = reader.readObject<Login>(RESPONSE_FIELDS[0]) { r -> Login.invoke(r) }

                return Data(
                    login = login,
                )
            }
        }
    }

    /**
     * The "LoginModule" default is used only when code builds a Login without a typename; parsing
     * always passes the value read from the response.
     */
    data class Login(
        val __typename: String = "LoginModule",
        val thirdPartyToggles: ThirdPartyToggles?,
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // Writes null for the nested object when thirdPartyToggles is null.
                    writer.writeObject(RESPONSE_FIELDS[1], thirdPartyToggles?.marshaller())
                }
            }
        }

        companion object {
            /**
             * Index 0 is the required __typename and index 1 the optional thirdPartyToggles;
             * invoke and marshaller both use these positions, so any reordering must update both.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList(),
                ),
                ResponseField.forObject(
                    "thirdPartyToggles",
                    "thirdPartyToggles",
                    // Each field argument is bound to the query variable of the same name
                    mapOf(
                        "shopId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "shopId",
                        ),
                        "appVer" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "appVer",
                        ),
                        "source" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "source",
                        ),
                        "device" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "device",
                        ),
                    ),
                    true,
                    emptyList(),
                ),
            )

            fun Mapper(): ResponseFieldMapper<Login> {
                return object : ResponseFieldMapper<Login> {
                    override fun map(responseReader: ResponseReader): Login {
                        return invoke(responseReader)
                    }
                }
            }

            operator fun invoke(reader: ResponseReader): Login {
                // __typename is declared non-optional, so a null value here throws a
                // NullPointerException and parsing fails instead of producing a partial Login.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!

                // Yields null when the server returns null for thirdPartyToggles, for example a
                // null object with no error.
                val thirdPartyToggles =
                    reader.readObject<ThirdPartyToggles>(RESPONSE_FIELDS[1]) { r -> ThirdPartyToggles.invoke(r) }

                return Login(
                    __typename = __typename,
                    thirdPartyToggles = thirdPartyToggles,
                )
            }
        }
    }

    /**
     * Both flags are nullable, so a null from the server is kept distinct from false and callers
     * must decide how to treat it.
     */
    data class ThirdPartyToggles(
        val __typename: String = "ShopStaticSetting",
        val isThirdPartyBasedAuthEnabled: Boolean?,
        val isThirdPartyAppSSOEnabled: Boolean?,
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeBoolean(RESPONSE_FIELDS[1], isThirdPartyBasedAuthEnabled)
                    writer.writeBoolean(RESPONSE_FIELDS[2], isThirdPartyAppSSOEnabled)
                }
            }
        }

        companion object {
            /**
             * Positions 0 to 2 are shared by invoke and marshaller; only __typename is required,
             * and both flags are optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null,
                ),
                ResponseField.forBoolean(
                    "isThirdPartyBasedAuthEnabled",
                    "isThirdPartyBasedAuthEnabled",
                    null,
                    true,
                    null,
                ),
                ResponseField.forBoolean(
                    "isThirdPartyAppSSOEnabled",
                    "isThirdPartyAppSSOEnabled",
                    null,
                    true,
                    null,
                ),
            )

            fun Mapper(): ResponseFieldMapper<ThirdPartyToggles> {
                return object : ResponseFieldMapper<ThirdPartyToggles> {
                    override fun map(responseReader: ResponseReader): ThirdPartyToggles {
                        return invoke(responseReader)
                    }
                }
            }

            operator fun invoke(reader: ResponseReader): ThirdPartyToggles {
                // Throws a NullPointerException if __typename comes back null, the same rule as in
                // Login.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!

                // readBoolean returns null for a null field, and that null is stored as-is rather
                // than replaced by false.
                val isThirdPartyBasedAuthEnabled = reader.readBoolean(RESPONSE_FIELDS[1])

                val isThirdPartyAppSSOEnabled = reader.readBoolean(RESPONSE_FIELDS[2])

                return ThirdPartyToggles(
                    __typename = __typename,
                    isThirdPartyBasedAuthEnabled = isThirdPartyBasedAuthEnabled,
                    isThirdPartyAppSSOEnabled = isThirdPartyAppSSOEnabled,
                )
            }
        }
    }
}
