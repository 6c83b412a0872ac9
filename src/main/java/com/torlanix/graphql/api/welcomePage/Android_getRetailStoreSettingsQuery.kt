/*
 * Defines the android_getRetailStoreSettings query for one shop and maps its answer into nested
 * Kotlin types. The shopId given to the constructor becomes the only variable, and the query
 * document passes it to retailStoreSetting. A response is parsed through
 * SimpleOperationResponseParser into Data, which reads WelcomePage, then RetailStoreSetting, then
 * each Channel through their companion invoke functions. Each type's marshaller writes the same
 * fields back in the same order. Each RESPONSE_FIELDS array is the index table that both
 * directions share.
 */
package com.torlanix.graphql.api.welcomePage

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
 * Apollo operation android_getRetailStoreSettings: the retail store channels shown by the app.
 */
data class Android_getRetailStoreSettingsQuery(
    val shopId: Int
) : Query<Android_getRetailStoreSettingsQuery.Data, Android_getRetailStoreSettingsQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Gives shopId under the same name the query document declares as $shopId, e.g. shopId = 7
        // yields {shopId=7}.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_getRetailStoreSettingsQuery.shopId
        }

        // shopId is a non-null Int, matching Int! in the document, so it is always written.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", this@Android_getRetailStoreSettingsQuery.shopId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is already the type callers receive, so it is passed through unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Entry point for reading a response: it delegates to Data.invoke, which walks down the nested
     * types.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

    /**
     * Every parse overload ends here. The parser reads the body and uses this query's
     * responseFieldMapper to build Data.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in an okio Buffer so they take the BufferedSource path above.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Passes autoPersistQueries = false and withQueryDocument = true, so the full query text goes
     * into the request body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Builds the same body as the overload above, but with the default scalar adapters.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets a caller choose the persisted-query flag and whether the document text is sent.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the android_getRetailStoreSettings answer.
     */
    data class Data(
        val welcomePage: WelcomePage?
    ) : Operation.Data {
        // welcomePage is nullable, so a null value writes a null marshaller for the field.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.welcomePage?.marshaller())
        }

        companion object {
            /**
             * The true flag marks welcomePage as optional, matching its nullable property. Index 0
             * is used by both the marshaller and invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("welcomePage", "welcomePage", null, true, null)
            )

            /**
             * Reads welcomePage as a nested object through WelcomePage.invoke. If the response has
             * null there, welcomePage stays null.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    welcomePage = reader.readObject<WelcomePage>(RESPONSE_FIELDS[0]) { WelcomePage.invoke(it) }
                )
            }

            /**
             * Returns a mapper over the same invoke, for callers that need a ResponseFieldMapper
             * object.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Welcome page data.
     */
    data class WelcomePage(
        val __typename: String = "WelcomePage",
        val retailStoreSetting: RetailStoreSetting?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@WelcomePage.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@WelcomePage.retailStoreSetting?.marshaller())
        }

        companion object {
            /**
             * The arguments map holds no value itself. It names the variable shopId, whose value
             * comes from this query's variables.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("retailStoreSetting", "retailStoreSetting", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null)
            )

            /**
             * __typename is declared non-optional, so the !! throws if the reader returns null for
             * it. retailStoreSetting may be null.
             */
            operator fun invoke(reader: ResponseReader): WelcomePage {
                return WelcomePage(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    retailStoreSetting = reader.readObject<RetailStoreSetting>(RESPONSE_FIELDS[1]) { RetailStoreSetting.invoke(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<WelcomePage> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Retail store settings of the shop.
     */
    data class RetailStoreSetting(
        val __typename: String = "RetailStoreSetting",
        val channels: List<Channel?>?
    ) {
        /**
         * A null channels list writes null, and null entries inside the list are written as null
         * objects.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@RetailStoreSetting.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@RetailStoreSetting.channels) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("channels", "channels", null, true, null)
            )

            /**
             * readList calls the lambda once per element and reads each element as a Channel
             * object. For example, three channels give a list of three, while a missing or null
             * list leaves channels null.
             */
            operator fun invoke(reader: ResponseReader): RetailStoreSetting {
                return RetailStoreSetting(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    channels = reader.readList<Channel>(RESPONSE_FIELDS[1]) { item ->
                        item.readObject<Channel> { Channel.invoke(it) }
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<RetailStoreSetting> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * One retail store channel tab: its type, label, page, icon and colours.
     */
    data class Channel(
        val __typename: String = "RetailStoreChannel",
        val typeDef: String?,
        val displayText: String?,
        val pageCode: String?,
        val isShowAddress: Boolean?,
        val icon: String?,
        val actionType: String?,
        val selectedColor: String?,
        val notSelectedColor: String?
    ) {
        /**
         * Writes nine fields in the same index order as RESPONSE_FIELDS. Every field except
         * __typename may be null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Channel.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Channel.typeDef)
            writer.writeString(RESPONSE_FIELDS[2], this@Channel.displayText)
            writer.writeString(RESPONSE_FIELDS[3], this@Channel.pageCode)
            writer.writeBoolean(RESPONSE_FIELDS[4], this@Channel.isShowAddress)
            writer.writeString(RESPONSE_FIELDS[5], this@Channel.icon)
            writer.writeString(RESPONSE_FIELDS[6], this@Channel.actionType)
            writer.writeString(RESPONSE_FIELDS[7], this@Channel.selectedColor)
            writer.writeString(RESPONSE_FIELDS[8], this@Channel.notSelectedColor)
        }

        companion object {
            /**
             * Only __typename is required. The other eight fields are flagged optional, matching
             * the nullable properties, so a channel with only a type name still parses.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("typeDef", "typeDef", null, true, null),
                ResponseField.forString("displayText", "displayText", null, true, null),
                ResponseField.forString("pageCode", "pageCode", null, true, null),
                ResponseField.forBoolean("isShowAddress", "isShowAddress", null, true, null),
                ResponseField.forString("icon", "icon", null, true, null),
                ResponseField.forString("actionType", "actionType", null, true, null),
                ResponseField.forString("selectedColor", "selectedColor", null, true, null),
                ResponseField.forString("notSelectedColor", "notSelectedColor", null, true, null)
            )

            /**
             * Reads each field by its index. Reordering RESPONSE_FIELDS without changing these
             * indices would put values into the wrong properties, e.g. displayText into typeDef.
             */
            operator fun invoke(reader: ResponseReader): Channel {
                return Channel(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    typeDef = reader.readString(RESPONSE_FIELDS[1]),
                    displayText = reader.readString(RESPONSE_FIELDS[2]),
                    pageCode = reader.readString(RESPONSE_FIELDS[3]),
                    isShowAddress = reader.readBoolean(RESPONSE_FIELDS[4]),
                    icon = reader.readString(RESPONSE_FIELDS[5]),
                    actionType = reader.readString(RESPONSE_FIELDS[6]),
                    selectedColor = reader.readString(RESPONSE_FIELDS[7]),
                    notSelectedColor = reader.readString(RESPONSE_FIELDS[8])
                )
            }

            fun Mapper(): ResponseFieldMapper<Channel> = ResponseFieldMapper { invoke(it) }
        }
    }

    companion object {
        /**
         * Stays the same for every shopId; only the variables change between requests.
         */
        const val OPERATION_ID: String = "45b01601fc315479a1aa6f902e2c0c48820f2ab7180a799203fe87e8778bfede"

        /**
         * The document is minified once, when the companion loads. The ${"$"} form puts a literal
         * dollar sign into the raw string, which gives $shopId rather than a Kotlin template.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query android_getRetailStoreSettings(${"$"}shopId: Int!) {
              welcomePage {
                __typename
                retailStoreSetting(shopId: ${"$"}shopId) {
                  __typename
                  channels {
                    __typename
                    typeDef
                    displayText
                    pageCode
                    isShowAddress
                    icon
                    actionType
                    selectedColor
                    notSelectedColor
                  }
                }
              }
            }
            """.trimIndent()
        )

        /**
         * Returns the same name as the operation declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getRetailStoreSettings"
        }
    }
}
