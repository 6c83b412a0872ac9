/*
 * Builds and parses the appSettings GraphQL request. Its one constructor value, shopId, becomes
 * the operation variable, and the answer is read into Data, AppState, MobileAppSettings and a list
 * of ServiceTypeList. Every parse overload reaches SimpleOperationResponseParser, which calls
 * responseFieldMapper and so starts Data.invoke; each invoke reads its own fields and hands nested
 * readers to the next type's invoke. The marshaller functions walk the same tree the other way,
 * writing each field at the RESPONSE_FIELDS index that invoke reads. So the fifteen
 * MobileAppSettings entries, their reader and writer calls and the selection in QUERY_DOCUMENT
 * must be kept in one order.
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
 * Apollo operation appSettings: the shop's mobile app settings (domains, feature switches), read at start.
 */
data class AppSettingsQuery(
    val shopId: Int
) : Query<AppSettingsQuery.Data, AppSettingsQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key "shopId" must match $shopId in QUERY_DOCUMENT and the variableName in AppState's
        // RESPONSE_FIELDS. AppSettingsQuery(shopId = 7) yields a map holding "shopId" to 7.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@AppSettingsQuery.shopId
        }

        // Written with writeInt to match the Int! declaration; the non-null Int type means no null
        // value is written.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", this@AppSettingsQuery.shopId)
        }
    }

    /**
     * Returns the literal OPERATION_ID, which is not derived from QUERY_DOCUMENT, so editing the
     * query text does not change this id.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the parsed type and the wrapped type, so the value is returned unchanged,
     * including null.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Starts reading at the top-level data object; Data.invoke descends through AppState and
     * MobileAppSettings down to each ServiceTypeList.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

    /**
     * Parses the JSON stream with this query's mapper and the given adapters, letting an
     * IOException from the source reach the caller.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new okio Buffer and reuses the stream overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * This overload and the next supply ScalarTypeAdapters.DEFAULT and otherwise match the
     * overloads above.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Fixes autoPersistQueries to false and withQueryDocument to true, so the full query text goes
     * into the body; the no-argument form does the same with the default adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Passes the caller's own flag values straight to the composer.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the appSettings answer.
     */
    data class Data(
        val appState: AppState?
    ) : Operation.Data {
        // A null appState passes null in place of a nested marshaller.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.appState?.marshaller())
        }

        companion object {
            /**
             * One optional object field with no alias and no arguments, matching the nullable
             * appState property.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("appState", "appState", null, true, null)
            )

            /**
             * readObject gives null for a null appState, and otherwise passes a nested reader to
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
     * App state of the shop.
     */
    data class AppState(
        val __typename: String = "AppState",
        val mobileAppSettings: MobileAppSettings?
    ) {
        /**
         * Writes at indices 0 and 1 in the same order that invoke reads.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AppState.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@AppState.mobileAppSettings?.marshaller())
        }

        companion object {
            /**
             * Only mobileAppSettings takes an argument: its map marks shopId as kind Variable with
             * variableName shopId, tying it to the key set in valueMap. __typename is the one
             * non-optional entry.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("mobileAppSettings", "mobileAppSettings", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null)
            )

            /**
             * The !! makes a null or missing __typename throw a NullPointerException here. The
             * default "AppState" is used only when the object is built directly in code.
             */
            operator fun invoke(reader: ResponseReader): AppState {
                return AppState(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    mobileAppSettings = reader.readObject<MobileAppSettings>(RESPONSE_FIELDS[1]) { MobileAppSettings.invoke(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<AppState> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Settings of the shop's app: domains and feature switches.
     */
    data class MobileAppSettings(
        val __typename: String = "MobileAppSettings",
        val cdnDomain: String?,
        val officialShopAvailable: Boolean?,
        val isForcedOfficialDomain: Boolean?,
        val officialShopDomain: String?,
        val mobileDomain: String?,
        val isFBFanPageWebView: Boolean?,
        val isAntiFraud: Boolean?,
        val soldOutType: Int?,
        val serviceTypeList: List<ServiceTypeList?>?,
        val isEnabledDefaultRetailStorePage: Boolean?,
        val isEnableAddMultipleQuantities: Boolean?,
        val isEnabledCartPreview: Boolean?,
        val isPassOuterMemberCode: Boolean?,
        val isEnabledBackInStockAlert: Boolean?
    ) {
        /**
         * Writes all fifteen fields by index, each with the write method that fits its
         * RESPONSE_FIELDS kind. A null Boolean? is passed on as null, not turned into false.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@MobileAppSettings.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@MobileAppSettings.cdnDomain)
            writer.writeBoolean(RESPONSE_FIELDS[2], this@MobileAppSettings.officialShopAvailable)
            writer.writeBoolean(RESPONSE_FIELDS[3], this@MobileAppSettings.isForcedOfficialDomain)
            writer.writeString(RESPONSE_FIELDS[4], this@MobileAppSettings.officialShopDomain)
            writer.writeString(RESPONSE_FIELDS[5], this@MobileAppSettings.mobileDomain)
            writer.writeBoolean(RESPONSE_FIELDS[6], this@MobileAppSettings.isFBFanPageWebView)
            writer.writeBoolean(RESPONSE_FIELDS[7], this@MobileAppSettings.isAntiFraud)
            writer.writeInt(RESPONSE_FIELDS[8], this@MobileAppSettings.soldOutType)
            // Each element is written through listItemWriter, and a null element passes a null
            // marshaller, so it keeps its place in the list.
            writer.writeList(RESPONSE_FIELDS[9], this@MobileAppSettings.serviceTypeList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            writer.writeBoolean(RESPONSE_FIELDS[10], this@MobileAppSettings.isEnabledDefaultRetailStorePage)
            writer.writeBoolean(RESPONSE_FIELDS[11], this@MobileAppSettings.isEnableAddMultipleQuantities)
            writer.writeBoolean(RESPONSE_FIELDS[12], this@MobileAppSettings.isEnabledCartPreview)
            writer.writeBoolean(RESPONSE_FIELDS[13], this@MobileAppSettings.isPassOuterMemberCode)
            writer.writeBoolean(RESPONSE_FIELDS[14], this@MobileAppSettings.isEnabledBackInStockAlert)
        }

        companion object {
            /**
             * Every entry after __typename is optional, so each Boolean? switch can come back
             * null, and callers must decide how to treat null as distinct from false. Index 9 is
             * the only list and index 8 the only Int, so inserting a field here shifts every later
             * index used in marshaller and invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("cdnDomain", "cdnDomain", null, true, null),
                ResponseField.forBoolean("officialShopAvailable", "officialShopAvailable", null, true, null),
                ResponseField.forBoolean("isForcedOfficialDomain", "isForcedOfficialDomain", null, true, null),
                ResponseField.forString("officialShopDomain", "officialShopDomain", null, true, null),
                ResponseField.forString("mobileDomain", "mobileDomain", null, true, null),
                ResponseField.forBoolean("isFBFanPageWebView", "isFBFanPageWebView", null, true, null),
                ResponseField.forBoolean("isAntiFraud", "isAntiFraud", null, true, null),
                ResponseField.forInt("soldOutType", "soldOutType", null, true, null),
                ResponseField.forList("serviceTypeList", "serviceTypeList", null, true, null),
                ResponseField.forBoolean("isEnabledDefaultRetailStorePage", "isEnabledDefaultRetailStorePage", null, true, null),
                ResponseField.forBoolean("isEnableAddMultipleQuantities", "isEnableAddMultipleQuantities", null, true, null),
                ResponseField.forBoolean("isEnabledCartPreview", "isEnabledCartPreview", null, true, null),
                ResponseField.forBoolean("isPassOuterMemberCode", "isPassOuterMemberCode", null, true, null),
                ResponseField.forBoolean("isEnabledBackInStockAlert", "isEnabledBackInStockAlert", null, true, null)
            )

            /**
             * Reads each field at its fixed index. For example, an answer with soldOutType 2 and
             * isAntiFraud null gives soldOutType = 2 and isAntiFraud = null. serviceTypeList runs
             * ServiceTypeList.invoke once per element, and a null list stays null.
             */
            operator fun invoke(reader: ResponseReader): MobileAppSettings {
                return MobileAppSettings(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    cdnDomain = reader.readString(RESPONSE_FIELDS[1]),
                    officialShopAvailable = reader.readBoolean(RESPONSE_FIELDS[2]),
                    isForcedOfficialDomain = reader.readBoolean(RESPONSE_FIELDS[3]),
                    officialShopDomain = reader.readString(RESPONSE_FIELDS[4]),
                    mobileDomain = reader.readString(RESPONSE_FIELDS[5]),
                    isFBFanPageWebView = reader.readBoolean(RESPONSE_FIELDS[6]),
                    isAntiFraud = reader.readBoolean(RESPONSE_FIELDS[7]),
                    soldOutType = reader.readInt(RESPONSE_FIELDS[8]),
                    serviceTypeList = reader.readList<ServiceTypeList>(RESPONSE_FIELDS[9]) { item ->
                        item.readObject<ServiceTypeList> { ServiceTypeList.invoke(it) }
                    },
                    isEnabledDefaultRetailStorePage = reader.readBoolean(RESPONSE_FIELDS[10]),
                    isEnableAddMultipleQuantities = reader.readBoolean(RESPONSE_FIELDS[11]),
                    isEnabledCartPreview = reader.readBoolean(RESPONSE_FIELDS[12]),
                    isPassOuterMemberCode = reader.readBoolean(RESPONSE_FIELDS[13]),
                    isEnabledBackInStockAlert = reader.readBoolean(RESPONSE_FIELDS[14])
                )
            }

            /**
             * Wraps invoke as a ResponseFieldMapper for code that expects a mapper object.
             */
            fun Mapper(): ResponseFieldMapper<MobileAppSettings> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * A service type (e.g. delivery or pick-up) and its label.
     */
    data class ServiceTypeList(
        val __typename: String = "ServiceType",
        val text: String?,
        val type: String?
    ) {
        /**
         * Writes __typename, text and type at indices 0, 1 and 2, the positions that invoke reads.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ServiceTypeList.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@ServiceTypeList.text)
            writer.writeString(RESPONSE_FIELDS[2], this@ServiceTypeList.type)
        }

        companion object {
            /**
             * text and type are optional, so either can be null in a parsed entry; only __typename
             * is required.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("text", "text", null, true, null),
                ResponseField.forString("type", "type", null, true, null)
            )

            /**
             * A null or missing __typename throws through !!. The default "ServiceType" applies
             * only to objects constructed directly in code.
             */
            operator fun invoke(reader: ResponseReader): ServiceTypeList {
                return ServiceTypeList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    text = reader.readString(RESPONSE_FIELDS[1]),
                    type = reader.readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<ServiceTypeList> = ResponseFieldMapper { invoke(it) }
        }
    }

    companion object {
        /**
         * Literal id returned by operationId(); it is kept as written and is not computed from the
         * query text below.
         */
        const val OPERATION_ID: String = "ee440471eb3fe3c85b9590c39b4e6b7402547612ae2c72c9e3066a4215209175"

        /**
         * ${"$"} yields a literal dollar sign inside the raw string. trimIndent strips the shared
         * indent and QueryDocumentMinifier compacts whitespace, once, when the companion object
         * loads.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query appSettings(${"$"}shopId: Int!) {
              appState {
                __typename
                mobileAppSettings(shopId: ${"$"}shopId) {
                  __typename
                  cdnDomain
                  officialShopAvailable
                  isForcedOfficialDomain
                  officialShopDomain
                  mobileDomain
                  isFBFanPageWebView
                  isAntiFraud
                  soldOutType
                  serviceTypeList {
                    __typename
                    text
                    type
                  }
                  isEnabledDefaultRetailStorePage
                  isEnableAddMultipleQuantities
                  isEnabledCartPreview
                  isPassOuterMemberCode
                  isEnabledBackInStockAlert
                }
              }
            }
            """.trimIndent()
        )

        /**
         * The name must equal the operation name after "query" in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "appSettings"
        }
    }
}
