/*
 * Defines the Apollo query android_salePage. The three constructor values become the query
 * variables, and the request body carries the query document. The JSON reply is read into a tree
 * of nested data classes rooted at Data. Reading runs top-down: each type's companion invoke reads
 * its own fields from a ResponseReader and calls the next type's invoke for every nested object or
 * list item. Each type's marshaller walks the same tree back out. Each type keeps a private
 * RESPONSE_FIELDS array whose indices must line up with its invoke and marshaller and whose names
 * must match the selections in QUERY_DOCUMENT.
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
import com.torlanix.graphql.api.type.SalePageSourceEnum

/**
 * Apollo operation android_salePage: the main info of one sale page (pictures, SKUs, payment and shipping).
 */
data class Android_salePageQuery(
    val shopId: Int,
    val salePageId: String,
    val source: SalePageSourceEnum
) : Query<Android_salePageQuery.Data, Android_salePageQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on every call, keyed by the variable names used in QUERY_DOCUMENT; for
        // shopId 12, salePageId "A1" the map holds shopId=12, salePageId="A1" and source as the
        // enum object itself.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_salePageQuery.shopId
            this["salePageId"] = this@Android_salePageQuery.salePageId
            this["source"] = this@Android_salePageQuery.source
        }

        // Writes the variables into the request JSON; the names here must match the $-variables
        // declared in QUERY_DOCUMENT and the "variableName" entries in Data's RESPONSE_FIELDS.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", this@Android_salePageQuery.shopId)
            writer.writeString("salePageId", this@Android_salePageQuery.salePageId)
            // The GraphQL enum is sent as its rawValue string, unlike valueMap, which keeps the
            // enum object.
            writer.writeString("source", this@Android_salePageQuery.source.rawValue)
        }
    }

    /**
     * Returns the same fixed id for every instance, whatever the variables are; only the variables
     * differ between requests.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the parsed and the wrapped type, so the parsed value is passed through
     * unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Always the same Variables object for this query instance; its values reflect the immutable
     * constructor properties.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * A new mapper is made on each call; it is the root mapper that the response parser uses to
     * turn the "data" object into Data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

    /**
     * Parses a full GraphQL reply, data and errors, from the stream, using this operation's root
     * mapper and the given scalar adapters.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer so the stream overload does the real work.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Same as the adapter overload, with the default adapters.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Both flags are fixed: false means no persisted-query hash is added, and true means the full
     * query text is sent with the operation name and variables.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose the flags, for example true and false to send only the
     * persisted-query hash built from operationId without the document text.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the android_salePage answer.
     */
    data class Data(
        val salePage: SalePage?
    ) : Operation.Data {
        // Writes salePage under RESPONSE_FIELDS[0]; a null salePage is written as a null object,
        // not skipped.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.salePage?.marshaller())
        }

        companion object {
            /**
             * The salePage field takes arguments that point at the query variables by name, with
             * kind "Variable". They must stay in step with valueMap keys; the flag true marks the
             * field as optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("salePage", "salePage", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "salePageId" to mapOf("kind" to "Variable", "variableName" to "salePageId"), "source" to mapOf("kind" to "Variable", "variableName" to "source")), true, null)
            )

            /**
             * Reads the root object. For a reply like {"salePage": null}, readObject yields null,
             * giving Data(salePage = null); otherwise SalePage.invoke reads the nested object.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    salePage = reader.readObject<SalePage>(RESPONSE_FIELDS[0]) { SalePage.invoke(it) }
                )
            }

            /**
             * The extension receiver compiles to the same JVM parameter as invoke(reader), so a
             * separate JVM name keeps the two from clashing; it lets Kotlin code call reader()
             * directly.
             */
            @JvmName("readFrom")
            operator fun ResponseReader.invoke(): Data = invoke(this)

            /**
             * Wraps invoke in a new mapper each call; it holds no state.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * The sale page; this query reads only its main info.
     */
    data class SalePage(
        val __typename: String = "SalePage",
        val mainInfo: MainInfo?
    ) {
        /**
         * Writes the fields in RESPONSE_FIELDS order; mainInfo is written only through its own
         * marshaller, or as null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SalePage.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@SalePage.mainInfo?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("mainInfo", "mainInfo", null, true, null)
            )

            /**
             * __typename is declared non-optional (false), so the !! throws if the reply lacks it;
             * mainInfo may be null.
             */
            operator fun invoke(reader: ResponseReader): SalePage {
                return SalePage(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    mainInfo = reader.readObject<MainInfo>(RESPONSE_FIELDS[1]) { MainInfo.invoke(it) }
                )
            }

            @JvmName("readFrom")
            operator fun ResponseReader.invoke(): SalePage = invoke(this)

            fun Mapper(): ResponseFieldMapper<SalePage> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Title, prices, pictures, SKUs, payment and shipping choices of the sale page.
     */
    data class MainInfo(
        val __typename: String = "SalePageMainInfo",
        val salePageId: Int?,
        val title: String?,
        val price: Double?,
        val suggestPrice: Double?,
        val payProfileTypeDefList: List<String?>?,
        val imageList: List<ImageList?>?,
        val mainImageVideo: MainImageVideo?,
        val majorList: List<MajorList?>?,
        val payProfileTypeList: List<PayProfileTypeList?>?,
        val pointsPayPairsList: List<PointsPayPairsList?>?,
        val salePageGiftList: List<SalePageGiftList?>?,
        val shippingTypeList: List<ShippingTypeList?>?,
        val skuPropertySetList: List<SkuPropertySetList?>?
    ) {
        /**
         * Mirrors invoke field for field: index n here must name the same field as
         * RESPONSE_FIELDS[n], or values would be written under the wrong key.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@MainInfo.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@MainInfo.salePageId)
            writer.writeString(RESPONSE_FIELDS[2], this@MainInfo.title)
            writer.writeDouble(RESPONSE_FIELDS[3], this@MainInfo.price)
            writer.writeDouble(RESPONSE_FIELDS[4], this@MainInfo.suggestPrice)
            // Scalar list: each string is written as is, and null items are written as null
            // entries.
            writer.writeList(RESPONSE_FIELDS[5], this@MainInfo.payProfileTypeDefList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeString(it) }
            }
            // Object lists write each item through the item's own marshaller; a null item becomes
            // a null entry, so list length and positions are kept.
            writer.writeList(RESPONSE_FIELDS[6], this@MainInfo.imageList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            writer.writeObject(RESPONSE_FIELDS[7], this@MainInfo.mainImageVideo?.marshaller())
            writer.writeList(RESPONSE_FIELDS[8], this@MainInfo.majorList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            writer.writeList(RESPONSE_FIELDS[9], this@MainInfo.payProfileTypeList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            writer.writeList(RESPONSE_FIELDS[10], this@MainInfo.pointsPayPairsList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            writer.writeList(RESPONSE_FIELDS[11], this@MainInfo.salePageGiftList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            writer.writeList(RESPONSE_FIELDS[12], this@MainInfo.shippingTypeList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            writer.writeList(RESPONSE_FIELDS[13], this@MainInfo.skuPropertySetList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            /**
             * Fourteen entries, index 0 to 13. Index 0 is __typename and 13 is skuPropertySetList.
             * Inserting a field at 5 would shift every later index used by invoke and marshaller.
             * Every entry except __typename is flagged optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("salePageId", "salePageId", null, true, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
                ResponseField.forList("payProfileTypeDefList", "payProfileTypeDefList", null, true, null),
                ResponseField.forList("imageList", "imageList", null, true, null),
                ResponseField.forObject("mainImageVideo", "mainImageVideo", null, true, null),
                ResponseField.forList("majorList", "majorList", null, true, null),
                ResponseField.forList("payProfileTypeList", "payProfileTypeList", null, true, null),
                ResponseField.forList("pointsPayPairsList", "pointsPayPairsList", null, true, null),
                ResponseField.forList("salePageGiftList", "salePageGiftList", null, true, null),
                ResponseField.forList("shippingTypeList", "shippingTypeList", null, true, null),
                ResponseField.forList("skuPropertySetList", "skuPropertySetList", null, true, null)
            )

            /**
             * Reads each field by its index. Numbers stay nullable Int or Double, so a missing
             * suggestPrice is null rather than 0. Each list item is read separately, so a list
             * like [obj, null] keeps its null element.
             */
            operator fun invoke(reader: ResponseReader): MainInfo {
                return MainInfo(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    salePageId = reader.readInt(RESPONSE_FIELDS[1]),
                    title = reader.readString(RESPONSE_FIELDS[2]),
                    price = reader.readDouble(RESPONSE_FIELDS[3]),
                    suggestPrice = reader.readDouble(RESPONSE_FIELDS[4]),
                    payProfileTypeDefList = reader.readList<String>(RESPONSE_FIELDS[5]) { it.readString() },
                    imageList = reader.readList<ImageList>(RESPONSE_FIELDS[6]) { item ->
                        item.readObject<ImageList> { ImageList.invoke(it) }
                    },
                    mainImageVideo = reader.readObject<MainImageVideo>(RESPONSE_FIELDS[7]) { MainImageVideo.invoke(it) },
                    majorList = reader.readList<MajorList>(RESPONSE_FIELDS[8]) { item ->
                        item.readObject<MajorList> { MajorList.invoke(it) }
                    },
                    payProfileTypeList = reader.readList<PayProfileTypeList>(RESPONSE_FIELDS[9]) { item ->
                        item.readObject<PayProfileTypeList> { PayProfileTypeList.invoke(it) }
                    },
                    pointsPayPairsList = reader.readList<PointsPayPairsList>(RESPONSE_FIELDS[10]) { item ->
                        item.readObject<PointsPayPairsList> { PointsPayPairsList.invoke(it) }
                    },
                    salePageGiftList = reader.readList<SalePageGiftList>(RESPONSE_FIELDS[11]) { item ->
                        item.readObject<SalePageGiftList> { SalePageGiftList.invoke(it) }
                    },
                    shippingTypeList = reader.readList<ShippingTypeList>(RESPONSE_FIELDS[12]) { item ->
                        item.readObject<ShippingTypeList> { ShippingTypeList.invoke(it) }
                    },
                    skuPropertySetList = reader.readList<SkuPropertySetList>(RESPONSE_FIELDS[13]) { item ->
                        item.readObject<SkuPropertySetList> { SkuPropertySetList.invoke(it) }
                    }
                )
            }

            /**
             * Extension form of invoke; see the note on the JvmName in Data.
             */
            @JvmName("readFrom")
            operator fun ResponseReader.invoke(): MainInfo = invoke(this)

            /**
             * Stateless wrapper, so a new mapper per call costs only the allocation.
             */
            fun Mapper(): ResponseFieldMapper<MainInfo> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * One product picture.
     */
    data class ImageList(
        val __typename: String = "SalePageImage",
        val picUrl: String?
    ) {
        /**
         * Writes __typename then picUrl, in the same order as RESPONSE_FIELDS.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ImageList.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@ImageList.picUrl)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("picUrl", "picUrl", null, true, null)
            )

            /**
             * picUrl may be null, while a missing __typename throws.
             */
            operator fun invoke(reader: ResponseReader): ImageList {
                return ImageList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    picUrl = reader.readString(RESPONSE_FIELDS[1])
                )
            }

            @JvmName("readFrom")
            operator fun ResponseReader.invoke(): ImageList = invoke(this)

            fun Mapper(): ResponseFieldMapper<ImageList> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * The video shown in place of the main picture.
     */
    data class MainImageVideo(
        val __typename: String = "SalePageVideo",
        val videoUrl: String?
    ) {
        /**
         * Writes the video object in the same two-field layout as ImageList.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@MainImageVideo.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@MainImageVideo.videoUrl)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("videoUrl", "videoUrl", null, true, null)
            )

            /**
             * videoUrl may be null; mainImageVideo itself is null when the reply has no such
             * object.
             */
            operator fun invoke(reader: ResponseReader): MainImageVideo {
                return MainImageVideo(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    videoUrl = reader.readString(RESPONSE_FIELDS[1])
                )
            }

            @JvmName("readFrom")
            operator fun ResponseReader.invoke(): MainImageVideo = invoke(this)

            fun Mapper(): ResponseFieldMapper<MainImageVideo> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * One main SKU property (e.g. colour) with its SKUs.
     */
    data class MajorList(
        val __typename: String = "SalePageMajor",
        val title: String?,
        val skuList: List<SkuList?>?
    ) {
        /**
         * Writes title, then the nested SKU list, through each SkuList marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@MajorList.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@MajorList.title)
            writer.writeList(RESPONSE_FIELDS[2], this@MajorList.skuList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forList("skuList", "skuList", null, true, null)
            )

            /**
             * Three levels deep: each MajorList reads its SkuList items, and each SkuList reads
             * its PropertyList items, all through readList and readObject.
             */
            operator fun invoke(reader: ResponseReader): MajorList {
                return MajorList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    title = reader.readString(RESPONSE_FIELDS[1]),
                    skuList = reader.readList<SkuList>(RESPONSE_FIELDS[2]) { item ->
                        item.readObject<SkuList> { SkuList.invoke(it) }
                    }
                )
            }

            @JvmName("readFrom")
            operator fun ResponseReader.invoke(): MajorList = invoke(this)

            fun Mapper(): ResponseFieldMapper<MajorList> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * One SKU under a main property.
     */
    data class SkuList(
        val __typename: String = "SalePageSku",
        val skuId: Int?,
        val propertyList: List<PropertyList?>?
    ) {
        /**
         * skuId is written as an Int and may be null; propertyList follows the same item-by-item
         * rule as MainInfo's lists.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SkuList.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@SkuList.skuId)
            writer.writeList(RESPONSE_FIELDS[2], this@SkuList.propertyList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("skuId", "skuId", null, true, null),
                ResponseField.forList("propertyList", "propertyList", null, true, null)
            )

            /**
             * Reads skuId and the nested property list; an empty JSON list gives an empty Kotlin
             * list, not null.
             */
            operator fun invoke(reader: ResponseReader): SkuList {
                return SkuList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    skuId = reader.readInt(RESPONSE_FIELDS[1]),
                    propertyList = reader.readList<PropertyList>(RESPONSE_FIELDS[2]) { item ->
                        item.readObject<PropertyList> { PropertyList.invoke(it) }
                    }
                )
            }

            @JvmName("readFrom")
            operator fun ResponseReader.invoke(): SkuList = invoke(this)

            fun Mapper(): ResponseFieldMapper<SkuList> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * One property name and value of a SKU.
     */
    data class PropertyList(
        val __typename: String = "SkuProperty",
        val name: String?,
        val value: String?
    ) {
        /**
         * Writes the name and value pair as plain strings.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PropertyList.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@PropertyList.name)
            writer.writeString(RESPONSE_FIELDS[2], this@PropertyList.value)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forString("value", "value", null, true, null)
            )

            /**
             * Both name and value are optional strings, so either may come back null on its own.
             */
            operator fun invoke(reader: ResponseReader): PropertyList {
                return PropertyList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    name = reader.readString(RESPONSE_FIELDS[1]),
                    value = reader.readString(RESPONSE_FIELDS[2])
                )
            }

            @JvmName("readFrom")
            operator fun ResponseReader.invoke(): PropertyList = invoke(this)

            fun Mapper(): ResponseFieldMapper<PropertyList> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * A payment type and the banks it is limited to.
     */
    data class PayProfileTypeList(
        val __typename: String = "PayProfileType",
        val typeDef: String?,
        val limitedBankList: List<String?>?
    ) {
        /**
         * Mixes one string field with a list of strings; the list items are written as strings,
         * not objects.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PayProfileTypeList.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@PayProfileTypeList.typeDef)
            writer.writeList(RESPONSE_FIELDS[2], this@PayProfileTypeList.limitedBankList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeString(it) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("typeDef", "typeDef", null, true, null),
                ResponseField.forList("limitedBankList", "limitedBankList", null, true, null)
            )

            /**
             * limitedBankList is read as a scalar string list, like payProfileTypeDefList.
             */
            operator fun invoke(reader: ResponseReader): PayProfileTypeList {
                return PayProfileTypeList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    typeDef = reader.readString(RESPONSE_FIELDS[1]),
                    limitedBankList = reader.readList<String>(RESPONSE_FIELDS[2]) { it.readString() }
                )
            }

            @JvmName("readFrom")
            operator fun ResponseReader.invoke(): PayProfileTypeList = invoke(this)

            fun Mapper(): ResponseFieldMapper<PayProfileTypeList> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * A points-plus-price payment pair.
     */
    data class PointsPayPairsList(
        val __typename: String = "PointsPayPair",
        val points: Int?,
        val price: Double?
    ) {
        /**
         * points goes out as an Int and price as a Double, matching the forInt and forDouble types
         * below.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PointsPayPairsList.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@PointsPayPairsList.points)
            writer.writeDouble(RESPONSE_FIELDS[2], this@PointsPayPairsList.price)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("points", "points", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null)
            )

            /**
             * points and price are read independently, so a pair can carry one value with the
             * other null.
             */
            operator fun invoke(reader: ResponseReader): PointsPayPairsList {
                return PointsPayPairsList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    points = reader.readInt(RESPONSE_FIELDS[1]),
                    price = reader.readDouble(RESPONSE_FIELDS[2])
                )
            }

            @JvmName("readFrom")
            operator fun ResponseReader.invoke(): PointsPayPairsList = invoke(this)

            fun Mapper(): ResponseFieldMapper<PointsPayPairsList> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * A gift given with the sale page.
     */
    data class SalePageGiftList(
        val __typename: String = "SalePageGift",
        val giftId: Int?,
        val title: String?
    ) {
        /**
         * Writes giftId as an Int and title as a string.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SalePageGiftList.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@SalePageGiftList.giftId)
            writer.writeString(RESPONSE_FIELDS[2], this@SalePageGiftList.title)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("giftId", "giftId", null, true, null),
                ResponseField.forString("title", "title", null, true, null)
            )

            /**
             * giftId and title are both optional, so a gift may have no id or no title.
             */
            operator fun invoke(reader: ResponseReader): SalePageGiftList {
                return SalePageGiftList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    giftId = reader.readInt(RESPONSE_FIELDS[1]),
                    title = reader.readString(RESPONSE_FIELDS[2])
                )
            }

            @JvmName("readFrom")
            operator fun ResponseReader.invoke(): SalePageGiftList = invoke(this)

            fun Mapper(): ResponseFieldMapper<SalePageGiftList> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * A shipping type offered for the sale page.
     */
    data class ShippingTypeList(
        val __typename: String = "ShippingType",
        val typeDef: String?,
        val title: String?
    ) {
        /**
         * typeDef and title are written as separate strings, in RESPONSE_FIELDS order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ShippingTypeList.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@ShippingTypeList.typeDef)
            writer.writeString(RESPONSE_FIELDS[2], this@ShippingTypeList.title)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("typeDef", "typeDef", null, true, null),
                ResponseField.forString("title", "title", null, true, null)
            )

            /**
             * Same two-string layout as PayProfileTypeList's typeDef, without the list.
             */
            operator fun invoke(reader: ResponseReader): ShippingTypeList {
                return ShippingTypeList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    typeDef = reader.readString(RESPONSE_FIELDS[1]),
                    title = reader.readString(RESPONSE_FIELDS[2])
                )
            }

            @JvmName("readFrom")
            operator fun ResponseReader.invoke(): ShippingTypeList = invoke(this)

            fun Mapper(): ResponseFieldMapper<ShippingTypeList> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * One sellable SKU with its price and stock.
     */
    data class SkuPropertySetList(
        val __typename: String = "SkuPropertySet",
        val skuId: Int?,
        val title: String?,
        val price: Double?,
        val stockQty: Int?
    ) {
        /**
         * Five fields in fixed order, index 0 __typename up to index 4 stockQty.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SkuPropertySetList.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@SkuPropertySetList.skuId)
            writer.writeString(RESPONSE_FIELDS[2], this@SkuPropertySetList.title)
            writer.writeDouble(RESPONSE_FIELDS[3], this@SkuPropertySetList.price)
            writer.writeInt(RESPONSE_FIELDS[4], this@SkuPropertySetList.stockQty)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("skuId", "skuId", null, true, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forInt("stockQty", "stockQty", null, true, null)
            )

            /**
             * price stays a nullable Double and stockQty a nullable Int; a reply with stockQty 0
             * gives 0, while an absent one gives null.
             */
            operator fun invoke(reader: ResponseReader): SkuPropertySetList {
                return SkuPropertySetList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    skuId = reader.readInt(RESPONSE_FIELDS[1]),
                    title = reader.readString(RESPONSE_FIELDS[2]),
                    price = reader.readDouble(RESPONSE_FIELDS[3]),
                    stockQty = reader.readInt(RESPONSE_FIELDS[4])
                )
            }

            @JvmName("readFrom")
            operator fun ResponseReader.invoke(): SkuPropertySetList = invoke(this)

            fun Mapper(): ResponseFieldMapper<SkuPropertySetList> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Values shared by every instance and returned by operationId, queryDocument and name.
     */
    companion object {
        /**
         * Fixed id string returned by operationId(); it goes into the request only when
         * autoPersistQueries is true.
         */
        const val OPERATION_ID: String = "544bb0b65921a878d2ecff20b3c2ce7266e43ee7e1101da491b1a6ecdac34033"

        /**
         * The raw string cannot escape $, so ${"$"} puts a literal dollar sign before each
         * variable name. The minifier then collapses whitespace before the text is sent. Every
         * selected field here must have a matching RESPONSE_FIELDS entry in the class that reads
         * it.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query android_salePage(${"$"}shopId: Int!, ${"$"}salePageId: String!, ${"$"}source: SalePageSourceEnum!) {
              salePage(shopId: ${"$"}shopId, salePageId: ${"$"}salePageId, source: ${"$"}source) {
                __typename
                mainInfo {
                  __typename
                  salePageId
                  title
                  price
                  suggestPrice
                  payProfileTypeDefList
                  imageList {
                    __typename
                    picUrl
                  }
                  mainImageVideo {
                    __typename
                    videoUrl
                  }
                  majorList {
                    __typename
                    title
                    skuList {
                      __typename
                      skuId
                      propertyList {
                        __typename
                        name
                        value
                      }
                    }
                  }
                  payProfileTypeList {
                    __typename
                    typeDef
                    limitedBankList
                  }
                  pointsPayPairsList {
                    __typename
                    points
                    price
                  }
                  salePageGiftList {
                    __typename
                    giftId
                    title
                  }
                  shippingTypeList {
                    __typename
                    typeDef
                    title
                  }
                  skuPropertySetList {
                    __typename
                    skuId
                    title
                    price
                    stockQty
                  }
                }
              }
            }
            """.trimIndent()
        )

        /**
         * Returns the same name as the query declaration in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_salePage"
        }
    }
}
