/*
 * Builds the variable-free loginState request and maps its answer to Data, then WelcomePage, then
 * LoginMemberStatus, whose status arrives as a plain nullable string. Requests go out through
 * composeRequestBody with QUERY_DOCUMENT. Answers come back through the parse overloads to
 * SimpleOperationResponseParser, which uses responseFieldMapper to start the Data.invoke chain.
 * The class holds no state and is not a data class, so two instances compare by identity.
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
 * Apollo operation loginState: the state of the logged-in member's session.
 */
class LoginStateQuery : Query<LoginStateQuery.Data, LoginStateQuery.Data, Operation.Variables> {
    /**
     * Fixed id. The request body includes it as the persisted-query hash only when
     * autoPersistQueries is true.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    /**
     * The query declares no variables, so the body's "variables" object is empty and every
     * instance sends the same request.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Starts parsing at the top-level "data" object.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

    /**
     * The other three parse overloads all end here.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new Buffer for the BufferedSource overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Sends the full query text with no persisted-query extension.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Both flags are left to the caller.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the loginState answer.
     */
    data class Data(
        val welcomePage: WelcomePage?
    ) : Operation.Data {
        // Writes welcomePage, or null when it is absent.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.welcomePage?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("welcomePage", "welcomePage", null, true, null)
            )

            /**
             * welcomePage is optional, so a null value yields Data(null) and does not fail the
             * parse.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    welcomePage = reader.readObject<WelcomePage>(RESPONSE_FIELDS[0]) { WelcomePage.invoke(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Welcome page data.
     */
    data class WelcomePage(
        val __typename: String = "WelcomePage",
        val loginMemberStatus: LoginMemberStatus?
    ) {
        /**
         * Writes __typename and then the status object, or null when the status is missing.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@WelcomePage.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@WelcomePage.loginMemberStatus?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("loginMemberStatus", "loginMemberStatus", null, true, null)
            )

            /**
             * A missing __typename throws through !!, while loginMemberStatus may be null.
             */
            operator fun invoke(reader: ResponseReader): WelcomePage {
                return WelcomePage(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    loginMemberStatus = reader.readObject<LoginMemberStatus>(RESPONSE_FIELDS[1]) { LoginMemberStatus.invoke(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<WelcomePage> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * State of the logged-in member.
     */
    data class LoginMemberStatus(
        val __typename: String = "LoginMemberStatus",
        val status: String?
    ) {
        /**
         * status is written exactly as held, including null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@LoginMemberStatus.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@LoginMemberStatus.status)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("status", "status", null, true, null)
            )

            /**
             * status is kept as a raw string with no mapping to fixed values, and it is null when
             * the server sends none. Callers compare the text directly.
             */
            operator fun invoke(reader: ResponseReader): LoginMemberStatus {
                return LoginMemberStatus(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    status = reader.readString(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<LoginMemberStatus> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * All constants here are fixed; nothing depends on an instance.
     */
    companion object {
        const val OPERATION_ID: String = "5a91ae11b40816d03f23b34829bb0aa8e54eddd9909dd180ba96ffebd9dc578e"

        /**
         * Minified when the class is loaded. The text has no $ escapes because the query takes no
         * variables.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query loginState {
              welcomePage {
                __typename
                loginMemberStatus {
                  __typename
                  status
                }
              }
            }
            """.trimIndent()
        )

        /**
         * Reports "loginState", matching the query header.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "loginState"
        }
    }
}
