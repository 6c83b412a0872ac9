/*
 * Defines one Apollo GraphQL query that fetches the parts of a sale page loaded after its main
 * info, from coupons and promotions down to a review preview, and turns the JSON answer into a
 * tree of immutable data classes. The outer class holds the request inputs and exposes them two
 * ways: as a variables map, and as a marshaller that writes them into the request body. It also
 * passes the fixed query text and id to Apollo's request composer. On the way back, parse hands
 * the body to SimpleOperationResponseParser. Each nested class is built by its companion invoke,
 * which reads fields by their position in that class's RESPONSE_FIELDS array, and its marshaller
 * writes the same fields back in the same order. The array, invoke, marshaller and QUERY_DOCUMENT
 * must therefore change together.
 */
package com.torlanix.graphql.api.salePage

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
import com.torlanix.graphql.api.type.SalePageSourceEnum
import time.DateTime
import com.torlanix.graphql.api.type.PromotionSourcePageType
import com.apollographql.apollo.api.Input

/**
 * Apollo operation android_salePage_extra: coupons, promotions, description, best sellers, layout and reviews of a sale page.
 */
data class Android_salePage_extraQuery(
    val shopId: Int,
    val salePageId: String,
    val source: SalePageSourceEnum,
    val orderBy: Input<String?> = Input.absent(),
    val layoutCode: String,
    val templateCode: String,
    val targetType: Input<String?> = Input.absent(),
    val supportVersion: Int,
    val sourcePage: Input<PromotionSourcePageType?> = Input.absent()
) : Query<Android_salePage_extraQuery.Data, Android_salePage_extraQuery.Data, Operation.Variables> {
    /**
     * Marked transient so Java serialization of the query skips this object. It stores no values
     * of its own and reads the outer constructor properties on every call, so valueMap and
     * marshaller always reflect this query instance.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new insertion-ordered map on each call. Required inputs always get a key. Each
        // Input-wrapped input gets one only when it is defined: with the default Input.absent()
        // the key is missing, while Input.fromNullable(null) gives a key mapped to null.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            // shopId, salePageId and source feed the non-null $shopId, $salePageId and $source
            // variables that select the salePage root field.
            this["shopId"] = this@Android_salePage_extraQuery.shopId
            this["salePageId"] = this@Android_salePage_extraQuery.salePageId
            // The map keeps the enum object itself; only the marshaller below converts it to its
            // rawValue string.
            this["source"] = this@Android_salePage_extraQuery.source
            // Example: with orderBy = Input.absent() the map has no orderBy key, and with
            // Input.fromNullable("a") it maps orderBy to "a".
            if (this@Android_salePage_extraQuery.orderBy.defined) {
                this["orderBy"] = this@Android_salePage_extraQuery.orderBy.value
            }
            // layoutCode, templateCode and supportVersion are the required arguments of the
            // layoutTemplate field.
            this["layoutCode"] = this@Android_salePage_extraQuery.layoutCode
            this["templateCode"] = this@Android_salePage_extraQuery.templateCode
            // targetType pairs with orderBy as the optional hotList arguments and follows the same
            // defined check.
            if (this@Android_salePage_extraQuery.targetType.defined) {
                this["targetType"] = this@Android_salePage_extraQuery.targetType.value
            }
            // Stays an Int in the map and is written with writeInt in the marshaller, matching the
            // Int! type in the query.
            this["supportVersion"] = this@Android_salePage_extraQuery.supportVersion
            // Stores the enum value itself, which is null when sourcePage was defined with null.
            if (this@Android_salePage_extraQuery.sourcePage.defined) {
                this["sourcePage"] = this@Android_salePage_extraQuery.sourcePage.value
            }
        }

        // Writes the inputs into the variables object of the request body. Key names must match
        // both valueMap and the variable list in QUERY_DOCUMENT, or they will not bind to the
        // declared variables.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", this@Android_salePage_extraQuery.shopId)
            writer.writeString("salePageId", this@Android_salePage_extraQuery.salePageId)
            // The enum goes out as its rawValue string, the form a GraphQL enum variable takes in
            // JSON.
            writer.writeString("source", this@Android_salePage_extraQuery.source.rawValue)
            // Optional inputs are written only when defined, mirroring valueMap. A defined null is
            // written as an explicit null value, which differs from leaving the key out.
            if (this@Android_salePage_extraQuery.orderBy.defined) {
                writer.writeString("orderBy", this@Android_salePage_extraQuery.orderBy.value)
            }
            writer.writeString("layoutCode", this@Android_salePage_extraQuery.layoutCode)
            writer.writeString("templateCode", this@Android_salePage_extraQuery.templateCode)
            if (this@Android_salePage_extraQuery.targetType.defined) {
                writer.writeString("targetType", this@Android_salePage_extraQuery.targetType.value)
            }
            writer.writeInt("supportVersion", this@Android_salePage_extraQuery.supportVersion)
            if (this@Android_salePage_extraQuery.sourcePage.defined) {
                // The safe call makes a sourcePage defined with null go out as a null string
                // instead of throwing on rawValue.
                writer.writeString("sourcePage", this@Android_salePage_extraQuery.sourcePage.value?.rawValue)
            }
        }
    }

    /**
     * Returns the fixed id from the companion. OperationRequestBodyComposer places it in the body
     * when autoPersistQueries is true.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Returns the minified text built once when the companion is initialised, not the indented
     * source.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the raw and the wrapped result type, so nothing is converted and a null answer
     * stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Returns the same object for the lifetime of this query instance; it is built at
     * construction.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Returns a new Android_salePage_extraQueryDataMapper on each call. Its Data result is what
     * parse produces and wrapData passes through unchanged.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Android_salePage_extraQueryDataMapper()

    /**
     * Main parse path, which the other three overloads reach through delegation.
     * SimpleOperationResponseParser reads the body from source, maps the data through this
     * operation's field mapper, and converts custom scalars such as Review.dateTime with
     * scalarTypeAdapters. A read failure surfaces as IOException.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer and defers to the BufferedSource overload, so both
     * input forms parse the same way.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT. To supply an adapter for the TIMESTAMP field of Review, use
     * the two-argument overloads instead.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * ByteString form of the default-adapter path: it goes through the overloads above and ends in
     * the first one.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Passes false and true: no automatic persisted query, and the full document text is included.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Same body as the overload above, but scalars are converted with ScalarTypeAdapters.DEFAULT.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Full-control form. For example, autoPersistQueries = true with withQueryDocument = false
     * sends the operation id without the document text.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the android_salePage_extra answer.
     */
    data class Data(
        val salePage: SalePage?
    ) : Operation.Data {
        // Writes the answer back in response shape. A null salePage skips its child marshaller
        // through the safe call and is written as a null object.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.salePage?.marshaller())
        }

        // Holds the field table and the reader entry point for the root object.
        companion object {
            /**
             * The arguments map uses entries of kind Variable, so salePage's arguments are taken
             * from the query variables at run time rather than fixed. They must match the salePage
             * arguments in QUERY_DOCUMENT. The true flag marks salePage as nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("salePage", "salePage", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "salePageId" to mapOf("kind" to "Variable", "variableName" to "salePageId"), "source" to mapOf("kind" to "Variable", "variableName" to "source")), true, null)
            )

            /**
             * Builds Data from a reader on the data object. readObject calls the lambda only when
             * salePage is present and returns null otherwise.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    salePage = reader.readObject<SalePage>(RESPONSE_FIELDS[0]) { SalePage.invoke(it) }
                )
            }

            /**
             * Wraps invoke in the ResponseFieldMapper interface for callers that need a mapper
             * instead of a function.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * The sale page parts that load after its main info.
     */
    data class SalePage(
        val __typename: String = "SalePage",
        val mainInfo: MainInfo?,
        val subInfo: SubInfo?,
        val hotList: HotList?,
        val layoutTemplate: List<LayoutTemplate?>?,
        val salePageReviewPreview: SalePageReviewPreview?
    ) {
        /**
         * Writes fields in RESPONSE_FIELDS order. Each index here must name the same field that
         * invoke reads at that index.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SalePage.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@SalePage.mainInfo?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], this@SalePage.subInfo?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], this@SalePage.hotList?.marshaller())
            // A null list is written as a null field because forEach is skipped. Null elements are
            // written as null objects, so list positions are kept.
            writer.writeList(RESPONSE_FIELDS[4], this@SalePage.layoutTemplate) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            writer.writeObject(RESPONSE_FIELDS[5], this@SalePage.salePageReviewPreview?.marshaller())
        }

        companion object {
            /**
             * Indices 0 to 5 are the contract shared by marshaller and invoke. hotList refers to
             * $orderBy and $targetType, and layoutTemplate to $layoutCode, $templateCode and
             * $supportVersion, each as a Variable reference. Only __typename is non-null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("mainInfo", "mainInfo", null, true, null),
                ResponseField.forObject("subInfo", "subInfo", null, true, null),
                ResponseField.forObject("hotList", "hotList", mapOf("orderBy" to mapOf("kind" to "Variable", "variableName" to "orderBy"), "targetType" to mapOf("kind" to "Variable", "variableName" to "targetType")), true, null),
                ResponseField.forList("layoutTemplate", "layoutTemplate", mapOf("layoutCode" to mapOf("kind" to "Variable", "variableName" to "layoutCode"), "templateCode" to mapOf("kind" to "Variable", "variableName" to "templateCode"), "supportVersion" to mapOf("kind" to "Variable", "variableName" to "supportVersion")), true, null),
                ResponseField.forObject("salePageReviewPreview", "salePageReviewPreview", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): SalePage {
                // __typename is forced with !!, so an answer without it throws
                // NullPointerException; every other child may be null. mainInfo is read through
                // the map function of Android_salePage_extraQueryMainInfoMapper, while the other
                // children use their companion invoke directly.
                return SalePage(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    mainInfo = reader.readObject<MainInfo>(RESPONSE_FIELDS[1], Android_salePage_extraQueryMainInfoMapper()::map),
                    subInfo = reader.readObject<SubInfo>(RESPONSE_FIELDS[2]) { SubInfo.invoke(it) },
                    hotList = reader.readObject<HotList>(RESPONSE_FIELDS[3]) { HotList.invoke(it) },
                    layoutTemplate = reader.readList<LayoutTemplate>(RESPONSE_FIELDS[4]) { item ->
                        item.readObject<LayoutTemplate> { LayoutTemplate.invoke(it) }
                    },
                    salePageReviewPreview = reader.readObject<SalePageReviewPreview>(RESPONSE_FIELDS[5]) { SalePageReviewPreview.invoke(it) }
                )
            }

            /**
             * Mapper form of invoke; it builds a fresh SalePage from whichever reader it is
             * handed.
             */
            fun Mapper(): ResponseFieldMapper<SalePage> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Coupons, free shipping tag, instalments and promotions of the sale page.
     */
    data class MainInfo(
        val __typename: String = "SalePageMainInfo",
        val eCoupons: List<CyteRo?>?,
        val freeShippingTypeTag: FreeShippingTypeTag?,
        val installmentList: List<InstallmentList?>?,
        val promotions: List<Promotion?>?,
        val telriNexListUri: TelriNexListUri?
    ) {
        /**
         * Writes __typename first, then the three lists and two objects at the indices invoke
         * reads them from.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@MainInfo.__typename)
            // Each coupon is written by its own marshaller inside the list. A null entry becomes a
            // null object, and a null list becomes a null field.
            writer.writeList(RESPONSE_FIELDS[1], this@MainInfo.eCoupons) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            writer.writeObject(RESPONSE_FIELDS[2], this@MainInfo.freeShippingTypeTag?.marshaller())
            writer.writeList(RESPONSE_FIELDS[3], this@MainInfo.installmentList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            // The writer emits only the list content. The $sourcePage argument belongs to the
            // field definition in RESPONSE_FIELDS[4], not to the written data.
            writer.writeList(RESPONSE_FIELDS[4], this@MainInfo.promotions) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            writer.writeObject(RESPONSE_FIELDS[5], this@MainInfo.telriNexListUri?.marshaller())
        }

        companion object {
            /**
             * promotions is the only field here that takes an argument: a Variable reference to
             * sourcePage. When the sourcePage input is absent, no such variable is sent with the
             * request.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("eCoupons", "eCoupons", null, true, null),
                ResponseField.forObject("freeShippingTypeTag", "freeShippingTypeTag", null, true, null),
                ResponseField.forList("installmentList", "installmentList", null, true, null),
                ResponseField.forList("promotions", "promotions", mapOf("sourcePage" to mapOf("kind" to "Variable", "variableName" to "sourcePage")), true, null),
                ResponseField.forObject("telriNexListUri", "telriNexListUri", null, true, null)
            )

            /**
             * Lists are read item by item, and each item lambda may yield null. That is why the
             * element types are nullable as well as the lists.
             */
            operator fun invoke(reader: ResponseReader): MainInfo {
                return MainInfo(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    eCoupons = reader.readList<CyteRo>(RESPONSE_FIELDS[1]) { item ->
                        item.readObject<CyteRo> { CyteRo.invoke(it) }
                    },
                    freeShippingTypeTag = reader.readObject<FreeShippingTypeTag>(RESPONSE_FIELDS[2]) { FreeShippingTypeTag.invoke(it) },
                    installmentList = reader.readList<InstallmentList>(RESPONSE_FIELDS[3]) { item ->
                        item.readObject<InstallmentList> { InstallmentList.invoke(it) }
                    },
                    promotions = reader.readList<Promotion>(RESPONSE_FIELDS[4]) { item ->
                        item.readObject<Promotion> { Promotion.invoke(it) }
                    },
                    telriNexListUri = reader.readObject<TelriNexListUri>(RESPONSE_FIELDS[5]) { TelriNexListUri.invoke(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<MainInfo> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * An e-coupon that applies to the sale page.
     */
    data class CyteRo(
        val __typename: String = "CyteRo",
        val id: Int?,
        val typeDef: String?
    ) {
        /**
         * Writes the three fields. id goes out through the nullable Int writer, so a null id is
         * kept as null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@CyteRo.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@CyteRo.id)
            writer.writeString(RESPONSE_FIELDS[2], this@CyteRo.typeDef)
        }

        companion object {
            /**
             * id and typeDef are nullable scalars; only __typename is required.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, true, null),
                ResponseField.forString("typeDef", "typeDef", null, true, null)
            )

            /**
             * Has no child objects, so only scalars are read. A missing id or typeDef becomes
             * null, while a missing __typename throws.
             */
            operator fun invoke(reader: ResponseReader): CyteRo {
                return CyteRo(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readInt(RESPONSE_FIELDS[1]),
                    typeDef = reader.readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<CyteRo> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * The free shipping tag text.
     */
    data class FreeShippingTypeTag(
        val __typename: String = "FreeShippingTypeTag",
        val text: String?
    ) {
        /**
         * Writes __typename and text in the index order of the table below.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@FreeShippingTypeTag.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@FreeShippingTypeTag.text)
        }

        companion object {
            /**
             * text is the only data field, and it may be null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("text", "text", null, true, null)
            )

            /**
             * An absent text reads as null; an absent __typename throws through !!.
             */
            operator fun invoke(reader: ResponseReader): FreeShippingTypeTag {
                return FreeShippingTypeTag(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    text = reader.readString(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<FreeShippingTypeTag> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * An instalment plan and the banks offering it.
     */
    data class InstallmentList(
        val __typename: String = "Installment",
        val installmentCount: Int?,
        val bankList: List<String?>?
    ) {
        /**
         * installmentCount is written as a nullable Int, and bankList as a list of strings.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@InstallmentList.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@InstallmentList.installmentCount)
            // Items are plain strings, so each goes through writeString rather than a nested
            // marshaller.
            writer.writeList(RESPONSE_FIELDS[2], this@InstallmentList.bankList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeString(it) }
            }
        }

        companion object {
            /**
             * installmentCount is optional: null means the JSON value was null or missing, not
             * zero.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("installmentCount", "installmentCount", null, true, null),
                ResponseField.forList("bankList", "bankList", null, true, null)
            )

            /**
             * bankList items are read with readString on each list item reader, and null items
             * stay null.
             */
            operator fun invoke(reader: ResponseReader): InstallmentList {
                return InstallmentList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    installmentCount = reader.readInt(RESPONSE_FIELDS[1]),
                    bankList = reader.readList<String>(RESPONSE_FIELDS[2]) { it.readString() }
                )
            }

            fun Mapper(): ResponseFieldMapper<InstallmentList> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * A promotion of the sale page and the member tiers it targets.
     */
    data class Promotion(
        val __typename: String = "Promotion",
        val id: Int?,
        val name: String?,
        val promotionTargetMemberTierList: List<PromotionTargetMemberTierList?>?
    ) {
        /**
         * Writes id and name, then the member tiers, each through its own marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Promotion.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@Promotion.id)
            writer.writeString(RESPONSE_FIELDS[2], this@Promotion.name)
            writer.writeList(RESPONSE_FIELDS[3], this@Promotion.promotionTargetMemberTierList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            /**
             * Field 3 is a list of objects. How each element is built is decided in invoke, not in
             * this table.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, true, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forList("promotionTargetMemberTierList", "promotionTargetMemberTierList", null, true, null)
            )

            /**
             * Reads id and name, then builds each tier through PromotionTargetMemberTierList's
             * companion invoke. An empty JSON array gives an empty list, while null gives null.
             */
            operator fun invoke(reader: ResponseReader): Promotion {
                return Promotion(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readInt(RESPONSE_FIELDS[1]),
                    name = reader.readString(RESPONSE_FIELDS[2]),
                    promotionTargetMemberTierList = reader.readList<PromotionTargetMemberTierList>(RESPONSE_FIELDS[3]) { item ->
                        item.readObject<PromotionTargetMemberTierList> { PromotionTargetMemberTierList.invoke(it) }
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Promotion> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * A member tier a promotion is limited to.
     */
    data class PromotionTargetMemberTierList(
        val __typename: String = "PromotionTargetMemberTier",
        val memberCardId: Int?,
        val name: String?
    ) {
        /**
         * Writes the tier's memberCardId as a nullable Int and its name as a nullable String.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PromotionTargetMemberTierList.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@PromotionTargetMemberTierList.memberCardId)
            writer.writeString(RESPONSE_FIELDS[2], this@PromotionTargetMemberTierList.name)
        }

        companion object {
            /**
             * memberCardId and name are both optional scalars of the tier.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("memberCardId", "memberCardId", null, true, null),
                ResponseField.forString("name", "name", null, true, null)
            )

            /**
             * A tier with neither memberCardId nor name still reads, with both set to null.
             */
            operator fun invoke(reader: ResponseReader): PromotionTargetMemberTierList {
                return PromotionTargetMemberTierList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    memberCardId = reader.readInt(RESPONSE_FIELDS[1]),
                    name = reader.readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<PromotionTargetMemberTierList> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Link to the list page of the sale page.
     */
    data class TelriNexListUri(
        val __typename: String = "TelriNexListUri",
        val url: String?
    ) {
        /**
         * Writes __typename and url only.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@TelriNexListUri.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@TelriNexListUri.url)
        }

        companion object {
            /**
             * url is nullable; no argument is passed to this field.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", null, true, null)
            )

            /**
             * An absent url reads as null, so callers must handle a link object without a target.
             */
            operator fun invoke(reader: ResponseReader): TelriNexListUri {
                return TelriNexListUri(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    url = reader.readString(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<TelriNexListUri> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * The description part of the sale page.
     */
    data class SubInfo(
        val __typename: String = "SalePageSubInfo",
        val moreInfo: MoreInfo?,
        val moreInfoVideo: MoreInfoVideo?,
        val notKeyPropertyList: List<NotKeyPropertyList?>?
    ) {
        /**
         * Writes the two description objects, then the property list. A null child is written as
         * null through the safe calls.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SubInfo.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@SubInfo.moreInfo?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], this@SubInfo.moreInfoVideo?.marshaller())
            writer.writeList(RESPONSE_FIELDS[3], this@SubInfo.notKeyPropertyList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            /**
             * moreInfo, moreInfoVideo and notKeyPropertyList are all nullable and take no
             * arguments.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("moreInfo", "moreInfo", null, true, null),
                ResponseField.forObject("moreInfoVideo", "moreInfoVideo", null, true, null),
                ResponseField.forList("notKeyPropertyList", "notKeyPropertyList", null, true, null)
            )

            /**
             * Each child object is built through its companion invoke. The property list is read
             * element by element, and elements may be null.
             */
            operator fun invoke(reader: ResponseReader): SubInfo {
                return SubInfo(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    moreInfo = reader.readObject<MoreInfo>(RESPONSE_FIELDS[1]) { MoreInfo.invoke(it) },
                    moreInfoVideo = reader.readObject<MoreInfoVideo>(RESPONSE_FIELDS[2]) { MoreInfoVideo.invoke(it) },
                    notKeyPropertyList = reader.readList<NotKeyPropertyList>(RESPONSE_FIELDS[3]) { item ->
                        item.readObject<NotKeyPropertyList> { NotKeyPropertyList.invoke(it) }
                    }
                )
            }

            /**
             * Mapper form of invoke for SubInfo.
             */
            fun Mapper(): ResponseFieldMapper<SubInfo> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * The HTML description.
     */
    data class MoreInfo(
        val __typename: String = "SalePageMoreInfo",
        val content: String?
    ) {
        /**
         * Writes the description text under content.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@MoreInfo.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@MoreInfo.content)
        }

        companion object {
            /**
             * content is a single nullable string.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("content", "content", null, true, null)
            )

            /**
             * A null or missing content reads as null.
             */
            operator fun invoke(reader: ResponseReader): MoreInfo {
                return MoreInfo(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    content = reader.readString(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<MoreInfo> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * The description video.
     */
    data class MoreInfoVideo(
        val __typename: String = "SalePageVideo",
        val videoUrl: String?
    ) {
        /**
         * Writes videoUrl after __typename.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@MoreInfoVideo.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@MoreInfoVideo.videoUrl)
        }

        companion object {
            /**
             * videoUrl is nullable; the object itself may also be null in SubInfo.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("videoUrl", "videoUrl", null, true, null)
            )

            /**
             * An absent videoUrl reads as null.
             */
            operator fun invoke(reader: ResponseReader): MoreInfoVideo {
                return MoreInfoVideo(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    videoUrl = reader.readString(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<MoreInfoVideo> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * A descriptive (non-SKU) property and its values.
     */
    data class NotKeyPropertyList(
        val __typename: String = "NotKeyProperty",
        val name: String?,
        val content: List<String?>?
    ) {
        /**
         * Writes name, then the content strings.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@NotKeyPropertyList.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@NotKeyPropertyList.name)
            // content is a list of strings, so each item is written with writeString. Null items
            // become null strings.
            writer.writeList(RESPONSE_FIELDS[2], this@NotKeyPropertyList.content) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeString(it) }
            }
        }

        companion object {
            /**
             * content here is a list field, unlike MoreInfo.content, which is a single string.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forList("content", "content", null, true, null)
            )

            /**
             * content items are read as strings; for example, a JSON array holding two strings
             * gives a two-element list.
             */
            operator fun invoke(reader: ResponseReader): NotKeyPropertyList {
                return NotKeyPropertyList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    name = reader.readString(RESPONSE_FIELDS[1]),
                    content = reader.readList<String>(RESPONSE_FIELDS[2]) { it.readString() }
                )
            }

            fun Mapper(): ResponseFieldMapper<NotKeyPropertyList> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Best sellers shown on the sale page.
     */
    data class HotList(
        val __typename: String = "HotList",
        val data: List<Data1?>?
    ) {
        /**
         * Writes __typename and then the data list of best sellers.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@HotList.__typename)
            // Each element goes through Data1's marshaller; null elements are kept as null
            // objects.
            writer.writeList(RESPONSE_FIELDS[1], this@HotList.data) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            /**
             * The orderBy and targetType arguments live on hotList in SalePage's table; this table
             * only lists the children.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("data", "data", null, true, null)
            )

            /**
             * Each element of data is built through Data1's companion invoke.
             */
            operator fun invoke(reader: ResponseReader): HotList {
                return HotList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    data = reader.readList<Data1>(RESPONSE_FIELDS[1]) { item ->
                        item.readObject<Data1> { Data1.invoke(it) }
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<HotList> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * One best-selling sale page.
     */
    data class Data1(
        val __typename: String = "HotSalePage",
        val salePageId: Int?,
        val title: String?,
        val price: Double?,
        val picUrl: String?
    ) {
        /**
         * Writes the five fields in table order. price goes through writeDouble.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Data1.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@Data1.salePageId)
            writer.writeString(RESPONSE_FIELDS[2], this@Data1.title)
            writer.writeDouble(RESPONSE_FIELDS[3], this@Data1.price)
            writer.writeString(RESPONSE_FIELDS[4], this@Data1.picUrl)
        }

        companion object {
            /**
             * price is a Double field, so an integer price in JSON such as 120 reads as 120.0.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("salePageId", "salePageId", null, true, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forString("picUrl", "picUrl", null, true, null)
            )

            /**
             * Reads salePageId as an Int. This differs from the query's salePageId input, which is
             * a String.
             */
            operator fun invoke(reader: ResponseReader): Data1 {
                return Data1(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    salePageId = reader.readInt(RESPONSE_FIELDS[1]),
                    title = reader.readString(RESPONSE_FIELDS[2]),
                    price = reader.readDouble(RESPONSE_FIELDS[3]),
                    picUrl = reader.readString(RESPONSE_FIELDS[4])
                )
            }

            fun Mapper(): ResponseFieldMapper<Data1> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * A layout block of the sale page; only its title is read.
     */
    data class LayoutTemplate(
        val __typename: String = "LayoutTemplate",
        val title: String?
    ) {
        /**
         * Writes __typename and title only.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@LayoutTemplate.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@LayoutTemplate.title)
        }

        companion object {
            /**
             * title is nullable, and it is the only data field of the block that is read.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null)
            )

            /**
             * A block without a title reads as null; the list of blocks may hold several such
             * entries.
             */
            operator fun invoke(reader: ResponseReader): LayoutTemplate {
                return LayoutTemplate(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    title = reader.readString(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<LayoutTemplate> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Review summary and the first reviews.
     */
    data class SalePageReviewPreview(
        val __typename: String = "SalePageReviewPreview",
        val isEnable: Boolean?,
        val averageStarLevel: Double?,
        val totalReviewQty: Int?,
        val reviews: List<Review?>?
    ) {
        /**
         * Writes the summary scalars, then the review list, each at its fixed index.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SalePageReviewPreview.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@SalePageReviewPreview.isEnable)
            writer.writeDouble(RESPONSE_FIELDS[2], this@SalePageReviewPreview.averageStarLevel)
            writer.writeInt(RESPONSE_FIELDS[3], this@SalePageReviewPreview.totalReviewQty)
            // Each review goes through its own marshaller, including the custom dateTime field.
            writer.writeList(RESPONSE_FIELDS[4], this@SalePageReviewPreview.reviews) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            /**
             * isEnable, averageStarLevel, totalReviewQty and reviews are all nullable. A null
             * isEnable is neither true nor false.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isEnable", "isEnable", null, true, null),
                ResponseField.forDouble("averageStarLevel", "averageStarLevel", null, true, null),
                ResponseField.forInt("totalReviewQty", "totalReviewQty", null, true, null),
                ResponseField.forList("reviews", "reviews", null, true, null)
            )

            /**
             * averageStarLevel is read as a Double, so a JSON value of 4 becomes 4.0. Reviews are
             * built through Review's companion invoke.
             */
            operator fun invoke(reader: ResponseReader): SalePageReviewPreview {
                return SalePageReviewPreview(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    isEnable = reader.readBoolean(RESPONSE_FIELDS[1]),
                    averageStarLevel = reader.readDouble(RESPONSE_FIELDS[2]),
                    totalReviewQty = reader.readInt(RESPONSE_FIELDS[3]),
                    reviews = reader.readList<Review>(RESPONSE_FIELDS[4]) { item ->
                        item.readObject<Review> { Review.invoke(it) }
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<SalePageReviewPreview> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * One product review.
     */
    data class Review(
        val __typename: String = "Review",
        val userName: String?,
        val starLevel: Double?,
        val skuName: String?,
        val content: String?,
        val dateTime: DateTime?
    ) {
        /**
         * Writes five plain fields and then the custom dateTime, in table order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Review.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Review.userName)
            writer.writeDouble(RESPONSE_FIELDS[2], this@Review.starLevel)
            writer.writeString(RESPONSE_FIELDS[3], this@Review.skuName)
            writer.writeString(RESPONSE_FIELDS[4], this@Review.content)
            // The cast is needed because the array's element type is ResponseField. Index 5 must
            // stay the forCustomType entry, or the cast fails with ClassCastException.
            writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this@Review.dateTime)
        }

        companion object {
            /**
             * dateTime is the one custom scalar in the query and is tied to CustomType.TIMESTAMP.
             * How it becomes a DateTime depends on the adapter for that type in the
             * ScalarTypeAdapters given to parse.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("userName", "userName", null, true, null),
                ResponseField.forDouble("starLevel", "starLevel", null, true, null),
                ResponseField.forString("skuName", "skuName", null, true, null),
                ResponseField.forString("content", "content", null, true, null),
                ResponseField.forCustomType("dateTime", "dateTime", null, true, CustomType.TIMESTAMP, null)
            )

            /**
             * readCustomType converts the raw value with that adapter, and a null dateTime in JSON
             * yields null. The other fields are plain reads.
             */
            operator fun invoke(reader: ResponseReader): Review {
                return Review(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    userName = reader.readString(RESPONSE_FIELDS[1]),
                    starLevel = reader.readDouble(RESPONSE_FIELDS[2]),
                    skuName = reader.readString(RESPONSE_FIELDS[3]),
                    content = reader.readString(RESPONSE_FIELDS[4]),
                    dateTime = reader.readCustomType<DateTime>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)
                )
            }

            fun Mapper(): ResponseFieldMapper<Review> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Holds the operation constants shared by every instance of this query.
     */
    companion object {
        /**
         * Fixed id returned by operationId. When persisted queries are used it stands in for the
         * document, so it must stay in step with QUERY_DOCUMENT.
         */
        const val OPERATION_ID: String = "d7b6e3935064407029519b17a3e8c3c1fd485402ebed03d9f6208ed65f204aac"

        /**
         * Raw strings have no escapes, so ${"$"} produces a literal dollar sign. trimIndent
         * removes the margin, and QueryDocumentMinifier.minify then compresses whitespace, once at
         * companion initialisation. The nullable variables ($orderBy, $targetType, $sourcePage)
         * are exactly the Input-wrapped properties. The non-null ones are the plain properties the
         * marshaller always writes.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query android_salePage_extra(${"$"}shopId: Int!, ${"$"}salePageId: String!, ${"$"}source: SalePageSourceEnum!, ${"$"}orderBy: String, ${"$"}layoutCode: String!, ${"$"}templateCode: String!, ${"$"}targetType: String, ${"$"}supportVersion: Int!, ${"$"}sourcePage: PromotionSourcePageType) {
              salePage(shopId: ${"$"}shopId, salePageId: ${"$"}salePageId, source: ${"$"}source) {
                __typename
                mainInfo {
                  __typename
                  eCoupons {
                    __typename
                    id
                    typeDef
                  }
                  freeShippingTypeTag {
                    __typename
                    text
                  }
                  installmentList {
                    __typename
                    installmentCount
                    bankList
                  }
                  promotions(sourcePage: ${"$"}sourcePage) {
                    __typename
                    id
                    name
                    promotionTargetMemberTierList {
                      __typename
                      memberCardId
                      name
                    }
                  }
                  telriNexListUri {
                    __typename
                    url
                  }
                }
                subInfo {
                  __typename
                  moreInfo {
                    __typename
                    content
                  }
                  moreInfoVideo {
                    __typename
                    videoUrl
                  }
                  notKeyPropertyList {
                    __typename
                    name
                    content
                  }
                }
                hotList(orderBy: ${"$"}orderBy, targetType: ${"$"}targetType) {
                  __typename
                  data {
                    __typename
                    salePageId
                    title
                    price
                    picUrl
                  }
                }
                layoutTemplate(layoutCode: ${"$"}layoutCode, templateCode: ${"$"}templateCode, supportVersion: ${"$"}supportVersion) {
                  __typename
                  title
                }
                salePageReviewPreview {
                  __typename
                  isEnable
                  averageStarLevel
                  totalReviewQty
                  reviews {
                    __typename
                    userName
                    starLevel
                    skuName
                    content
                    dateTime
                  }
                }
              }
            }
            """.trimIndent()
        )

        /**
         * Anonymous OperationName returned by name(). Its string must equal the operation name
         * declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_salePage_extra"
        }
    }
}
