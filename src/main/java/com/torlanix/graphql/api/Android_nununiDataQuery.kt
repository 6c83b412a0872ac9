/*
 * Runs one GraphQL query through the Apollo runtime for a shop. It fetches a page's nununi block
 * (title, tags and optionally products) together with the shop's product card settings. The three
 * constructor values become query variables. isLoadProductInfo also drives an @include directive,
 * so the same query can skip the product list. Parsing runs from SimpleOperationResponseParser
 * into Data.invoke, which reads nununiInfo and shopCategory and hands each nested object to its
 * class's invoke in RESPONSE_FIELDS order. Each marshaller writes the same fields in the same
 * order back out.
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
import com.torlanix.graphql.api.type.NununiInput

/**
 * Apollo operation android_nununiData: promoted tags and recommended products of a page (nununi).
 */
data class Android_nununiDataQuery(
    val shopId: Int,
    val nununiInput: NununiInput,
    val isLoadProductInfo: Boolean
) : Query<Android_nununiDataQuery.Data, Android_nununiDataQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The map holds nununiInput as the object itself, not as nested fields. For shopId = 7 and
        // isLoadProductInfo = false it holds three entries, and the last, false, later decides
        // that productInfo is not read.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_nununiDataQuery.shopId
            this["nununiInput"] = this@Android_nununiDataQuery.nununiInput
            this["isLoadProductInfo"] = this@Android_nununiDataQuery.isLoadProductInfo
        }

        // All three variables are non-null in the document (Int!, NununiInput!, Boolean!) and
        // non-nullable here, so each of them is written on every call.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", this@Android_nununiDataQuery.shopId)
            // The input object is written under nununiInput through its own marshaller. The
            // document then passes it to nununiInfo as the argument named input.
            writer.writeObject("nununiInput", this@Android_nununiDataQuery.nununiInput.marshaller())
            writer.writeBoolean("isLoadProductInfo", this@Android_nununiDataQuery.isLoadProductInfo)
        }
    }

    /**
     * Returns the fixed OPERATION_ID literal, which nothing recomputes from the document.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Result and data share one type, so parsed Data passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The parser hands its root reader here, and Data.invoke reads both root fields.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

    /**
     * All other parse overloads end here. SimpleOperationResponseParser uses responseFieldMapper
     * to build the Response.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a new okio Buffer for the BufferedSource overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Falls back to ScalarTypeAdapters.DEFAULT for any scalar conversion.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The arguments false and true send the full document text without automatic persisted
     * queries.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * The caller chooses the persisted-query mode and whether the document text is included.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the android_nununiData answer.
     */
    data class Data(
        val nununiInfo: NununiInfo?,
        val shopCategory: ShopCategory?
    ) : Operation.Data {
        // Writes both root objects in index order. Either may be null and is then written as a
        // null object.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.nununiInfo?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[1], this@Data.shopCategory?.marshaller())
        }

        companion object {
            /**
             * nununiInfo takes shopId, plus the nununiInput variable under the argument name
             * input, so here the variable name and the argument name differ. shopCategory takes
             * only shopId. A rename in the document must be matched in these maps.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("nununiInfo", "nununiInfo", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "input" to mapOf("kind" to "Variable", "variableName" to "nununiInput")), true, null),
                ResponseField.forObject("shopCategory", "shopCategory", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null)
            )

            /**
             * The two root fields are read independently: a null nununiInfo does not stop
             * shopCategory from being read, and the reverse holds too.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    nununiInfo = reader.readObject<NununiInfo>(RESPONSE_FIELDS[0]) { NununiInfo.invoke(it) },
                    shopCategory = reader.readObject<ShopCategory>(RESPONSE_FIELDS[1]) { ShopCategory.invoke(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Nununi (recommendation) data of a page: promoted tags and, when asked, recommended products.
     */
    data class NununiInfo(
        val title: String?,
        val tags: List<Tag?>?,
        val productInfo: ProductInfo?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@NununiInfo.title)
            writer.writeList(RESPONSE_FIELDS[1], this@NununiInfo.tags) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            writer.writeObject(RESPONSE_FIELDS[2], this@NununiInfo.productInfo?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forList("tags", "tags", null, true, null),
                ResponseField.forObject("productInfo", "productInfo", null, true, listOf(ResponseField.Condition.booleanCondition("isLoadProductInfo", false)))
            )

            /**
             * With isLoadProductInfo = false the reader skips productInfo and the result has
             * productInfo = null, while title and tags are still read. tags may be null and may
             * contain null items.
             */
            operator fun invoke(reader: ResponseReader): NununiInfo {
                return NununiInfo(
                    title = reader.readString(RESPONSE_FIELDS[0]),
                    tags = reader.readList<Tag>(RESPONSE_FIELDS[1]) { item ->
                        item.readObject<Tag> { Tag.invoke(it) }
                    },
                    productInfo = reader.readObject<ProductInfo>(RESPONSE_FIELDS[2]) { ProductInfo.invoke(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<NununiInfo> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * A promoted tag: its text and where it leads.
     */
    data class Tag(
        val __typename: String = "NununiTag",
        val text: String?,
        val link: String?
    ) {
        /**
         * Writes __typename, text and link in RESPONSE_FIELDS order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Tag.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Tag.text)
            writer.writeString(RESPONSE_FIELDS[2], this@Tag.link)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("text", "text", null, true, null),
                ResponseField.forString("link", "link", null, true, null)
            )

            /**
             * Only __typename is required: the !! throws NullPointerException and fails the parse
             * when it is missing. text and link may be null.
             */
            operator fun invoke(reader: ResponseReader): Tag {
                return Tag(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    text = reader.readString(RESPONSE_FIELDS[1]),
                    link = reader.readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<Tag> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Recommended products and their paging.
     */
    data class ProductInfo(
        val paging: Paging?,
        val productList: List<ProductList?>?,
        val totalCount: Int?
    ) {
        /**
         * Writes paging, then the product list, then the top-level totalCount. Null entries in the
         * list are written as null objects, so positions survive.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@ProductInfo.paging?.marshaller())
            writer.writeList(RESPONSE_FIELDS[1], this@ProductInfo.productList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            writer.writeInt(RESPONSE_FIELDS[2], this@ProductInfo.totalCount)
        }

        companion object {
            /**
             * totalCount is selected twice, once here and once inside paging. Both are read and
             * kept separately, and nothing compares them.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("paging", "paging", null, true, null),
                ResponseField.forList("productList", "productList", null, true, null),
                ResponseField.forInt("totalCount", "totalCount", null, true, null)
            )

            /**
             * Each list element goes through ProductList.invoke. A null list or null element is
             * kept as null, so the list length matches the answer.
             */
            operator fun invoke(reader: ResponseReader): ProductInfo {
                return ProductInfo(
                    paging = reader.readObject<Paging>(RESPONSE_FIELDS[0]) { Paging.invoke(it) },
                    productList = reader.readList<ProductList>(RESPONSE_FIELDS[1]) { item ->
                        item.readObject<ProductList> { ProductList.invoke(it) }
                    },
                    totalCount = reader.readInt(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<ProductInfo> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * How many products there are in all.
     */
    data class Paging(
        val __typename: String = "Paging",
        val totalCount: Int?
    ) {
        /**
         * Writes the two fields in RESPONSE_FIELDS order; a null totalCount is written as null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Paging.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@Paging.totalCount)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("totalCount", "totalCount", null, true, null)
            )

            /**
             * __typename is required through !!, while totalCount may be null.
             */
            operator fun invoke(reader: ResponseReader): Paging {
                return Paging(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    totalCount = reader.readInt(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<Paging> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * One recommended product.
     */
    data class ProductList(
        val __typename: String = "NununiProduct",
        val id: Int?,
        val title: String?,
        val imageSrc: String?,
        val price: Double?,
        val suggestPrice: Double?,
        val isSoldOut: Boolean?,
        val isComingSoon: Boolean?
    ) {
        /**
         * Writes eight fields by index. The index order must match RESPONSE_FIELDS and invoke
         * exactly, because shifting one entry pairs a value with the wrong field and writer type.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ProductList.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@ProductList.id)
            writer.writeString(RESPONSE_FIELDS[2], this@ProductList.title)
            writer.writeString(RESPONSE_FIELDS[3], this@ProductList.imageSrc)
            writer.writeDouble(RESPONSE_FIELDS[4], this@ProductList.price)
            writer.writeDouble(RESPONSE_FIELDS[5], this@ProductList.suggestPrice)
            writer.writeBoolean(RESPONSE_FIELDS[6], this@ProductList.isSoldOut)
            writer.writeBoolean(RESPONSE_FIELDS[7], this@ProductList.isComingSoon)
        }

        companion object {
            /**
             * id is read as Int and both prices as Double. Every field except __typename is
             * nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, true, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("imageSrc", "imageSrc", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
                ResponseField.forBoolean("isSoldOut", "isSoldOut", null, true, null),
                ResponseField.forBoolean("isComingSoon", "isComingSoon", null, true, null)
            )

            /**
             * Reads each field by its index into RESPONSE_FIELDS. A null price or suggestPrice
             * stays null rather than becoming 0.0.
             */
            operator fun invoke(reader: ResponseReader): ProductList {
                return ProductList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readInt(RESPONSE_FIELDS[1]),
                    title = reader.readString(RESPONSE_FIELDS[2]),
                    imageSrc = reader.readString(RESPONSE_FIELDS[3]),
                    price = reader.readDouble(RESPONSE_FIELDS[4]),
                    suggestPrice = reader.readDouble(RESPONSE_FIELDS[5]),
                    isSoldOut = reader.readBoolean(RESPONSE_FIELDS[6]),
                    isComingSoon = reader.readBoolean(RESPONSE_FIELDS[7])
                )
            }

            fun Mapper(): ResponseFieldMapper<ProductList> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Shop-wide product card settings.
     */
    data class ShopCategory(
        val __typename: String = "ShopCategory",
        val productCardAttribute: ProductCardAttribute?
    ) {
        /**
         * Writes __typename and then the card settings object, which may be null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ShopCategory.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@ShopCategory.productCardAttribute?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("productCardAttribute", "productCardAttribute", null, true, null)
            )

            /**
             * The nested productCardAttribute is read through ProductCardAttribute.invoke, and a
             * null object leaves it null.
             */
            operator fun invoke(reader: ResponseReader): ShopCategory {
                return ShopCategory(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    productCardAttribute = reader.readObject<ProductCardAttribute>(RESPONSE_FIELDS[1]) { ProductCardAttribute.invoke(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<ShopCategory> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * How product cards show: picture ratio and buttons.
     */
    data class ProductCardAttribute(
        val __typename: String = "ProductCardAttribute",
        val imgRatio: String?,
        val isFavButtonVisible: Boolean?,
        val isShoppingCartButtonVisible: Boolean?
    ) {
        /**
         * imgRatio is written back as the plain string it was read as; this class does no parsing
         * of the ratio.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ProductCardAttribute.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@ProductCardAttribute.imgRatio)
            writer.writeBoolean(RESPONSE_FIELDS[2], this@ProductCardAttribute.isFavButtonVisible)
            writer.writeBoolean(RESPONSE_FIELDS[3], this@ProductCardAttribute.isShoppingCartButtonVisible)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("imgRatio", "imgRatio", null, true, null),
                ResponseField.forBoolean("isFavButtonVisible", "isFavButtonVisible", null, true, null),
                ResponseField.forBoolean("isShoppingCartButtonVisible", "isShoppingCartButtonVisible", null, true, null)
            )

            /**
             * Only __typename is required. Both visibility flags may come back null, which is a
             * distinct state from false.
             */
            operator fun invoke(reader: ResponseReader): ProductCardAttribute {
                return ProductCardAttribute(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    imgRatio = reader.readString(RESPONSE_FIELDS[1]),
                    isFavButtonVisible = reader.readBoolean(RESPONSE_FIELDS[2]),
                    isShoppingCartButtonVisible = reader.readBoolean(RESPONSE_FIELDS[3])
                )
            }

            fun Mapper(): ResponseFieldMapper<ProductCardAttribute> = ResponseFieldMapper { invoke(it) }
        }
    }

    companion object {
        const val OPERATION_ID: String = "bf4f423ed5236f8fd31397e2fbb95cb2814aae759a6b2d01f60b9e9d35b52ac7"

        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query android_nununiData(${"$"}shopId: Int!, ${"$"}nununiInput: NununiInput!, ${"$"}isLoadProductInfo: Boolean!) {
              nununiInfo(shopId: ${"$"}shopId, input: ${"$"}nununiInput) {
                title
                tags {
                  __typename
                  text
                  link
                }
                productInfo @include(if: ${"$"}isLoadProductInfo) {
                  paging {
                    __typename
                    totalCount
                  }
                  productList {
                    __typename
                    id
                    title
                    imageSrc
                    price
                    suggestPrice
                    isSoldOut
                    isComingSoon
                  }
                  totalCount
                }
              }
              shopCategory(shopId: ${"$"}shopId) {
                __typename
                productCardAttribute {
                  __typename
                  imgRatio
                  isFavButtonVisible
                  isShoppingCartButtonVisible
                }
              }
            }
            """.trimIndent()
        )

        /**
         * This name must equal the operation name after the query keyword in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_nununiData"
        }
    }
}
