/*
 * Defines the Apollo query that asks for a shop's Android app info by shop id, and the types its
 * answer is read into. The query sends shopId as its only variable. The answer maps to Data, whose
 * appInfo becomes an AppInfo, whose Android part becomes AsAndroidAppInfo only when the returned
 * type matches. Each type reads itself through invoke(reader) and writes itself back through
 * marshaller(). Both index the same RESPONSE_FIELDS array, so the field order there must match
 * those indexes.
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
 * Apollo operation android_getAppInfo: the shop's Android app package name and distribution channel.
 */
data class Android_getAppInfoQuery(
    val shopId: Int
) : Query<Android_getAppInfoQuery.Data, Android_getAppInfoQuery.Data, Operation.Variables> {
    /**
     * Marked transient so the variables object is left out when the query is serialized.
     * Data-class equality and hashing still use only shopId.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_getAppInfoQuery.shopId
        }

        // Writes shopId as an Int, matching the non-null Int! declared for it in QUERY_DOCUMENT.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", this@Android_getAppInfoQuery.shopId)
        }
    }

    /**
     * Returns the fixed OPERATION_ID that identifies this operation to the client.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

    /**
     * Delegates to Apollo's parser, which reads the response through responseFieldMapper and so
     * through Data.invoke.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in an okio Buffer and hands them to the source-based parse.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Both defaults send the full query document without automatic persisted queries; these are
     * the two flags the three-argument form below takes by name.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the android_getAppInfo answer.
     */
    data class Data(
        val appInfo: AppInfo?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.appInfo?.marshaller())
        }

        companion object {
            /**
             * appInfo takes shopId from the query's variable and osType as the fixed value
             * Android. It is marked optional, so a null appInfo is allowed.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("appInfo", "appInfo", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "osType" to "Android"), true, null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                // appInfo stays null when the answer has none.
                return Data(
                    appInfo = reader.readObject<AppInfo>(RESPONSE_FIELDS[0]) { AppInfo.invoke(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * The shop's app info; its Android part is present when the server returns an AndroidAppInfo.
     */
    data class AppInfo(
        val __typename: String = "AppInfo",
        val asAndroidAppInfo: AsAndroidAppInfo?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AppInfo.__typename)
            // writeFragment gets null when the answer was not an AndroidAppInfo, so only
            // __typename is written then.
            writer.writeFragment(this@AppInfo.asAndroidAppInfo?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("AndroidAppInfo"))))
            )

            operator fun invoke(reader: ResponseReader): AppInfo {
                return AppInfo(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    asAndroidAppInfo = reader.readFragment<AsAndroidAppInfo>(RESPONSE_FIELDS[1]) { AsAndroidAppInfo.invoke(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<AppInfo> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Android app info: the package name and whether the app ships outside Google Play.
     */
    data class AsAndroidAppInfo(
        val __typename: String = "AndroidAppInfo",
        val packageName: String?,
        val isNonGooglePlay: Boolean?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AsAndroidAppInfo.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@AsAndroidAppInfo.packageName)
            writer.writeBoolean(RESPONSE_FIELDS[2], this@AsAndroidAppInfo.isNonGooglePlay)
        }

        companion object {
            /**
             * The order here sets the indexes 0, 1 and 2 that invoke and marshaller use:
             * __typename, packageName, isNonGooglePlay.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("packageName", "packageName", null, true, null),
                ResponseField.forBoolean("isNonGooglePlay", "isNonGooglePlay", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): AsAndroidAppInfo {
                // packageName and isNonGooglePlay are nullable, so either may be null even when
                // the Android part is present.
                return AsAndroidAppInfo(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    packageName = reader.readString(RESPONSE_FIELDS[1]),
                    isNonGooglePlay = reader.readBoolean(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<AsAndroidAppInfo> = ResponseFieldMapper { invoke(it) }
        }
    }

    companion object {
        const val OPERATION_ID: String = "bbc95ba661831b8c29e5431792efe7ab93d0b1c70f960355df266806b7e9484a"

        /**
         * Minified once, when the companion is loaded. Inside the raw string, ${"$"} yields the
         * literal dollar sign that GraphQL variables need.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query android_getAppInfo(${"$"}shopId: Int!) {
              appInfo(shopId: ${"$"}shopId, osType: "Android") {
                __typename
                ... on AndroidAppInfo {
                  __typename
                  packageName
                  isNonGooglePlay
                }
              }
            }
            """.trimIndent()
        )

        /**
         * Supplies the operation name that name() returns, the same one declared in
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getAppInfo"
        }
    }
}
