/*
 * Builds one GraphQL query from four values (shop id, language, source and device) and turns its
 * JSON answer into a tree of nullable data classes rooted at Data. To send it, the client reads
 * the variables object and composes a request body from OPERATION_ID, QUERY_DOCUMENT and those
 * variables. To read the answer, each parse overload ends in SimpleOperationResponseParser, which
 * hands a reader to responseFieldMapper and so to Data.invoke. Each nested class's invoke reads
 * its own fields and calls the invoke of its child classes. Every class keeps a RESPONSE_FIELDS
 * array, and both its invoke and its marshaller index into it by position, so the array order, the
 * field selection in QUERY_DOCUMENT and the constructor parameters must stay in step.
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
import com.torlanix.graphql.api.type.CustomType

/**
 * Apollo operation android_welcomePageApi: shop contract, login and CMS settings that the launch screen reads.
 */
data class Android_welcomePageApiQuery(
    val shopId: Int,
    val lang: String,
    val source: String,
    val device: String
) : Query<Android_welcomePageApiQuery.Data, Android_welcomePageApiQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The keys must match the $-variable names declared in QUERY_DOCUMENT exactly. The values
        // come from the constructor's val properties, so repeated calls give equal maps.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_welcomePageApiQuery.shopId
            this["lang"] = this@Android_welcomePageApiQuery.lang
            this["source"] = this@Android_welcomePageApiQuery.source
            this["device"] = this@Android_welcomePageApiQuery.device
        }

        // Writes the same four variables with typed writers. shopId goes through writeInt to match
        // Int! in the query declaration, and the other three go through writeString to match
        // String!. If a name is renamed here but not in the document, the server would see an
        // undeclared or missing variable.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", this@Android_welcomePageApiQuery.shopId)
            writer.writeString("lang", this@Android_welcomePageApiQuery.lang)
            writer.writeString("source", this@Android_welcomePageApiQuery.source)
            writer.writeString("device", this@Android_welcomePageApiQuery.device)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The raw and wrapped data types are both Data, so the parsed data passes through unchanged,
     * and a null answer stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Parsing starts at the root: each reader the parser supplies becomes a Data through
     * Data.invoke, which then descends into WelcomePage, AppState and their children.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

    /**
     * Delegates to Apollo's SimpleOperationResponseParser, which reads the JSON response including
     * any errors section and uses this operation's field mapper for the data. Read failures
     * surface as IOException.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in an okio Buffer so byte input follows the same path as a stream.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Both overloads without adapters use ScalarTypeAdapters.DEFAULT, so only a caller that passes
     * its own adapters changes how the JSON custom fields of CmsState are decoded.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Passes false for autoPersistQueries and true for withQueryDocument, so the body carries the
     * full query text and the variables rather than only the operation id.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose both flags; asking to leave out the document means the server must
     * recognise the operation from OPERATION_ID alone.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the android_welcomePageApi answer.
     */
    data class Data(
        val welcomePage: WelcomePage?,
        val appState: AppState?
    ) : Operation.Data {
        // A null welcomePage or appState gives a null marshaller, so the field is written as null
        // rather than skipped.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.welcomePage?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[1], this@Data.appState?.marshaller())
        }

        companion object {
            /**
             * Both root fields take no arguments and are nullable (the true argument), so either
             * may be missing while the other is still parsed.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("welcomePage", "welcomePage", null, true, null),
                ResponseField.forObject("appState", "appState", null, true, null)
            )

            /**
             * Each child is built by its own invoke. An object the server sends as null becomes a
             * null property here instead of stopping the parse.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    welcomePage = reader.readObject<WelcomePage>(RESPONSE_FIELDS[0]) { WelcomePage.invoke(it) },
                    appState = reader.readObject<AppState>(RESPONSE_FIELDS[1]) { AppState.invoke(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Contract and settings of the shop.
     */
    data class WelcomePage(
        val __typename: String = "WelcomePage",
        val shopContract: ShopContract?,
        val shopContractSetting: ShopContractSetting?,
        val shopStaticSetting: ShopStaticSetting?,
        val promoteCodeSetting: PromoteCodeSetting?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@WelcomePage.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@WelcomePage.shopContract?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], this@WelcomePage.shopContractSetting?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], this@WelcomePage.shopStaticSetting?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[4], this@WelcomePage.promoteCodeSetting?.marshaller())
        }

        companion object {
            /**
             * Each of the four sub-fields has an argument map that binds its shopId argument to
             * the operation variable shopId instead of a literal, mirroring shopContract(shopId:
             * $shopId) and its siblings in the document. Only __typename is declared non-null
             * (false).
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("shopContract", "shopContract", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null),
                ResponseField.forObject("shopContractSetting", "shopContractSetting", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null),
                ResponseField.forObject("shopStaticSetting", "shopStaticSetting", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null),
                ResponseField.forObject("promoteCodeSetting", "promoteCodeSetting", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null)
            )

            /**
             * __typename is read with !!, so an answer without it throws a NullPointerException
             * while parsing. The "WelcomePage" default applies only when the class is built by
             * hand, as do the defaults of the other classes.
             */
            operator fun invoke(reader: ResponseReader): WelcomePage {
                return WelcomePage(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    shopContract = reader.readObject<ShopContract>(RESPONSE_FIELDS[1]) { ShopContract.invoke(it) },
                    shopContractSetting = reader.readObject<ShopContractSetting>(RESPONSE_FIELDS[2]) { ShopContractSetting.invoke(it) },
                    shopStaticSetting = reader.readObject<ShopStaticSetting>(RESPONSE_FIELDS[3]) { ShopStaticSetting.invoke(it) },
                    promoteCodeSetting = reader.readObject<PromoteCodeSetting>(RESPONSE_FIELDS[4]) { PromoteCodeSetting.invoke(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<WelcomePage> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Which member features the shop has contracted.
     */
    data class ShopContract(
        val __typename: String = "ShopContract",
        val isLocationMember: Boolean?,
        val isMemberModule: Boolean?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ShopContract.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@ShopContract.isLocationMember)
            writer.writeBoolean(RESPONSE_FIELDS[2], this@ShopContract.isMemberModule)
        }

        companion object {
            /**
             * Both flags are nullable Booleans, so null (no value sent) stays distinct from false,
             * and callers must choose how to treat it.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isLocationMember", "isLocationMember", null, true, null),
                ResponseField.forBoolean("isMemberModule", "isMemberModule", null, true, null)
            )

            /**
             * readBoolean returns null for an absent or null value here; unlike
             * ResponseReaders.readBoolean, nothing forces it to non-null.
             */
            operator fun invoke(reader: ResponseReader): ShopContract {
                return ShopContract(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    isLocationMember = reader.readBoolean(RESPONSE_FIELDS[1]),
                    isMemberModule = reader.readBoolean(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<ShopContract> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Whether CRM is enabled.
     */
    data class ShopContractSetting(
        val __typename: String = "ShopContractSetting",
        val isCRMEnabled: Boolean?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ShopContractSetting.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@ShopContractSetting.isCRMEnabled)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isCRMEnabled", "isCRMEnabled", null, true, null)
            )

            /**
             * Same pattern as ShopContract: only the typename is required, and isCRMEnabled may be
             * null.
             */
            operator fun invoke(reader: ResponseReader): ShopContractSetting {
                return ShopContractSetting(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    isCRMEnabled = reader.readBoolean(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<ShopContractSetting> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Login settings of the shop.
     */
    data class ShopStaticSetting(
        val __typename: String = "ShopStaticSetting",
        val isThirdPartyBasedAuthEnabled: Boolean?,
        val isThirdPartyAppSSOEnabled: Boolean?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ShopStaticSetting.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@ShopStaticSetting.isThirdPartyBasedAuthEnabled)
            writer.writeBoolean(RESPONSE_FIELDS[2], this@ShopStaticSetting.isThirdPartyAppSSOEnabled)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isThirdPartyBasedAuthEnabled", "isThirdPartyBasedAuthEnabled", null, true, null),
                ResponseField.forBoolean("isThirdPartyAppSSOEnabled", "isThirdPartyAppSSOEnabled", null, true, null)
            )

            /**
             * Both login flags are read independently, so one may be null while the other is set.
             */
            operator fun invoke(reader: ResponseReader): ShopStaticSetting {
                return ShopStaticSetting(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    isThirdPartyBasedAuthEnabled = reader.readBoolean(RESPONSE_FIELDS[1]),
                    isThirdPartyAppSSOEnabled = reader.readBoolean(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<ShopStaticSetting> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Whether promote codes (MGO) are enabled.
     */
    data class PromoteCodeSetting(
        val __typename: String = "PromoteCodeSetting",
        val isMGOEnabled: Boolean?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PromoteCodeSetting.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@PromoteCodeSetting.isMGOEnabled)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isMGOEnabled", "isMGOEnabled", null, true, null)
            )

            /**
             * isMGOEnabled keeps null distinct from false, like the other setting flags.
             */
            operator fun invoke(reader: ResponseReader): PromoteCodeSetting {
                return PromoteCodeSetting(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    isMGOEnabled = reader.readBoolean(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<PromoteCodeSetting> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * App state.
     */
    data class AppState(
        val __typename: String = "AppState",
        val cmsState: CmsState?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AppState.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@AppState.cmsState?.marshaller())
        }

        companion object {
            /**
             * Unlike the welcomePage fields, cmsState binds all four operation variables: shopId,
             * lang, source and device.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("cmsState", "cmsState", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "lang" to mapOf("kind" to "Variable", "variableName" to "lang"), "source" to mapOf("kind" to "Variable", "variableName" to "source"), "device" to mapOf("kind" to "Variable", "variableName" to "device")), true, null)
            )

            operator fun invoke(reader: ResponseReader): AppState {
                return AppState(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    cmsState = reader.readObject<CmsState>(RESPONSE_FIELDS[1]) { CmsState.invoke(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<AppState> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * CMS state: whether the CMS home is on, its theme colours and global styles (raw JSON values).
     */
    data class CmsState(
        val __typename: String = "CmsState",
        val result: Boolean?,
        val themeColorInfo: Any?,
        val globalStyleData: Any?,
        val isShowTagCategory: Boolean?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@CmsState.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@CmsState.result)
            // The cast is needed because RESPONSE_FIELDS is typed as plain ResponseField. It holds
            // only while entries 2 and 3 are built with forCustomType; reordering the array would
            // throw ClassCastException here and in invoke.
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@CmsState.themeColorInfo)
            writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@CmsState.globalStyleData)
            writer.writeBoolean(RESPONSE_FIELDS[4], this@CmsState.isShowTagCategory)
        }

        companion object {
            /**
             * themeColorInfo and globalStyleData are declared as CustomType.JSON, so their Kotlin
             * type is Any? and their runtime shape depends on the adapter used for CustomType.JSON
             * during parsing.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("result", "result", null, true, null),
                ResponseField.forCustomType("themeColorInfo", "themeColorInfo", null, true, CustomType.JSON, null),
                ResponseField.forCustomType("globalStyleData", "globalStyleData", null, true, CustomType.JSON, null),
                ResponseField.forBoolean("isShowTagCategory", "isShowTagCategory", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): CmsState {
                return CmsState(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    result = reader.readBoolean(RESPONSE_FIELDS[1]),
                    themeColorInfo = reader.readCustomType<Any>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                    globalStyleData = reader.readCustomType<Any>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField),
                    isShowTagCategory = reader.readBoolean(RESPONSE_FIELDS[4])
                )
            }

            fun Mapper(): ResponseFieldMapper<CmsState> = ResponseFieldMapper { invoke(it) }
        }
    }

    companion object {
        /**
         * operationId() returns this value. With a body composed without the document, this id is
         * what identifies the operation to the server.
         */
        const val OPERATION_ID: String = "f8b34f7009355086199a3e081298028f52421949ca3f1601e9d6fc2ab8926ce0"

        /**
         * QueryDocumentMinifier.minify compacts the whitespace of the text before it is sent.
         * ${"$"} puts a literal dollar sign into the string, because a bare $ would start a Kotlin
         * string template. Adding a field here also requires a matching RESPONSE_FIELDS entry and
         * constructor parameter in the class that holds it.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query android_welcomePageApi(${"$"}shopId: Int!, ${"$"}lang: String!, ${"$"}source: String!, ${"$"}device: String!) {
              welcomePage {
                __typename
                shopContract(shopId: ${"$"}shopId) {
                  __typename
                  isLocationMember
                  isMemberModule
                }
                shopContractSetting(shopId: ${"$"}shopId) {
                  __typename
                  isCRMEnabled
                }
                shopStaticSetting(shopId: ${"$"}shopId) {
                  __typename
                  isThirdPartyBasedAuthEnabled
                  isThirdPartyAppSSOEnabled
                }
                promoteCodeSetting(shopId: ${"$"}shopId) {
                  __typename
                  isMGOEnabled
                }
              }
              appState {
                __typename
                cmsState(shopId: ${"$"}shopId, lang: ${"$"}lang, source: ${"$"}source, device: ${"$"}device) {
                  __typename
                  result
                  themeColorInfo
                  globalStyleData
                  isShowTagCategory
                }
              }
            }
            """.trimIndent()
        )

        /**
         * name() gives the same text that follows the query keyword in QUERY_DOCUMENT, so the
         * operation name and the document stay consistent.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_welcomePageApi"
        }
    }
}
