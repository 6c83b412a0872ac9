/*
 * Describes one GraphQL query that fetches, for a shop and a category, the layout template blocks,
 * the product card settings, the category's promotions and one page of sale pages, then turns the
 * JSON answer into nested Kotlin data classes. The constructor arguments become query variables
 * through the variables object, which both lists them as a map and writes them into the request
 * JSON, and any argument wrapped in Input is sent only when defined. Requests are built by
 * OperationRequestBodyComposer from this object, QUERY_DOCUMENT and OPERATION_ID. Answers go
 * through SimpleOperationResponseParser, which reaches Data.invoke via responseFieldMapper. Each
 * nested type reads and writes its fields in the order of its own RESPONSE_FIELDS array, and types
 * carrying a fragment pass the same reader or writer on to their Fragments class.
 */
package com.torlanix.graphql.api.salepagelistv2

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
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.torlanix.graphql.api.fragment.LayoutTemplateData
import com.torlanix.graphql.api.fragment.SalePageListResponse
import com.torlanix.graphql.api.type.ItemTagFilter
import com.torlanix.graphql.api.fragment.Promotion
import com.apollographql.apollo.api.Input

/**
 * Apollo operation android_getSalePageInit_v2: layout, card settings, promotions and first product page of a category.
 */
data class Android_getSalePageInit_v2Query(
    val shopId: Int,
    val categoryId: Int,
    val salePageListOrderBy: Input<String?> = Input.absent(),
    val salePageListIsCuratorable: Input<Boolean?> = Input.absent(),
    val salePageListStartIndex: Int,
    val salePageListCount: Int,
    val layoutTemplateCategoryId: Input<String?> = Input.absent(),
    val locationId: Input<Int?> = Input.absent(),
    val shippingType: Input<List<String>?> = Input.absent(),
    val payType: Input<List<String>?> = Input.absent(),
    val tagFilters: Input<List<ItemTagFilter?>?> = Input.absent(),
    val maxPrice: Input<Double?> = Input.absent(),
    val minPrice: Input<Double?> = Input.absent()
) : Query<Android_getSalePageInit_v2Query.Data, Android_getSalePageInit_v2Query.Data, Operation.Variables> {
    /**
     * Marked transient so the anonymous variables object is left out of Java serialization. The
     * data class's equals, hashCode and copy use only the constructor properties, so two queries
     * with the same arguments compare equal whatever this field holds.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call. Required Int arguments are always put in. Each Input
        // argument is put in only when defined, so an absent input leaves no key at all, while a
        // defined input holding null gives a key whose value is null. The keys must match the
        // variableName entries in the RESPONSE_FIELDS argument maps below, which refer to
        // variables by these names.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            // shopId feeds both root fields, since layoutTemplate and shopCategory each take it as
            // their shopId argument.
            this["shopId"] = this@Android_getSalePageInit_v2Query.shopId
            this["categoryId"] = this@Android_getSalePageInit_v2Query.categoryId
            // Example: with salePageListOrderBy left at Input.absent(), the map has no
            // salePageListOrderBy key, and the orderBy argument in the query document gets no
            // value for its variable.
            if (this@Android_getSalePageInit_v2Query.salePageListOrderBy.defined) {
                this["salePageListOrderBy"] = this@Android_getSalePageInit_v2Query.salePageListOrderBy.value
            }
            if (this@Android_getSalePageInit_v2Query.salePageListIsCuratorable.defined) {
                this["salePageListIsCuratorable"] = this@Android_getSalePageInit_v2Query.salePageListIsCuratorable.value
            }
            // The paging pair is required and bound to salePageList's startIndex and maxCount, so
            // salePageListStartIndex = 40 with salePageListCount = 20 sends startIndex 40 and
            // maxCount 20.
            this["salePageListStartIndex"] = this@Android_getSalePageInit_v2Query.salePageListStartIndex
            this["salePageListCount"] = this@Android_getSalePageInit_v2Query.salePageListCount
            // layoutTemplateCategoryId is a nullable String, separate from the Int categoryId.
            // Only the layoutTemplate field uses it, so setting categoryId alone leaves the layout
            // template's category argument without a value.
            if (this@Android_getSalePageInit_v2Query.layoutTemplateCategoryId.defined) {
                this["layoutTemplateCategoryId"] = this@Android_getSalePageInit_v2Query.layoutTemplateCategoryId.value
            }
            // From locationId on, each optional input is bound to the salePageList argument of the
            // same name, so these filters act only on the product page, not on the promotions or
            // the card settings.
            if (this@Android_getSalePageInit_v2Query.locationId.defined) {
                this["locationId"] = this@Android_getSalePageInit_v2Query.locationId.value
            }
            if (this@Android_getSalePageInit_v2Query.shippingType.defined) {
                this["shippingType"] = this@Android_getSalePageInit_v2Query.shippingType.value
            }
            if (this@Android_getSalePageInit_v2Query.payType.defined) {
                this["payType"] = this@Android_getSalePageInit_v2Query.payType.value
            }
            // tagFilters holds ItemTagFilter objects rather than scalars. The map stores the list
            // as given, while marshaller below serialises each element through that element's own
            // marshaller.
            if (this@Android_getSalePageInit_v2Query.tagFilters.defined) {
                this["tagFilters"] = this@Android_getSalePageInit_v2Query.tagFilters.value
            }
            if (this@Android_getSalePageInit_v2Query.maxPrice.defined) {
                this["maxPrice"] = this@Android_getSalePageInit_v2Query.maxPrice.value
            }
            if (this@Android_getSalePageInit_v2Query.minPrice.defined) {
                this["minPrice"] = this@Android_getSalePageInit_v2Query.minPrice.value
            }
        }

        // Writes the same variables as valueMap into the request's variables JSON, in the same
        // order and under the same defined checks, so a change to one of the two methods has to be
        // repeated in the other. Each writer call follows the variable's declared type in
        // QUERY_DOCUMENT, with Float written through writeDouble.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", this@Android_getSalePageInit_v2Query.shopId)
            writer.writeInt("categoryId", this@Android_getSalePageInit_v2Query.categoryId)
            // A defined input whose value is null is still passed to the writer as null rather
            // than skipped. Only an absent input is skipped.
            if (this@Android_getSalePageInit_v2Query.salePageListOrderBy.defined) {
                writer.writeString("salePageListOrderBy", this@Android_getSalePageInit_v2Query.salePageListOrderBy.value)
            }
            if (this@Android_getSalePageInit_v2Query.salePageListIsCuratorable.defined) {
                writer.writeBoolean("salePageListIsCuratorable", this@Android_getSalePageInit_v2Query.salePageListIsCuratorable.value)
            }
            // Written unconditionally because both variables are declared Int! in the query
            // document.
            writer.writeInt("salePageListStartIndex", this@Android_getSalePageInit_v2Query.salePageListStartIndex)
            writer.writeInt("salePageListCount", this@Android_getSalePageInit_v2Query.salePageListCount)
            if (this@Android_getSalePageInit_v2Query.layoutTemplateCategoryId.defined) {
                writer.writeString("layoutTemplateCategoryId", this@Android_getSalePageInit_v2Query.layoutTemplateCategoryId.value)
            }
            if (this@Android_getSalePageInit_v2Query.locationId.defined) {
                writer.writeInt("locationId", this@Android_getSalePageInit_v2Query.locationId.value)
            }
            if (this@Android_getSalePageInit_v2Query.shippingType.defined) {
                // When the list itself is null, the let yields null and writeList gets no
                // ListWriter. Otherwise each String is written in list order, and an empty list
                // gives a ListWriter that writes no items.
                writer.writeList("shippingType", this@Android_getSalePageInit_v2Query.shippingType.value?.let { items ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        items.forEach { listItemWriter.writeString(it) }
                    }
                })
            }
            // Same null and empty-list handling as shippingType. payType is declared [String!] in
            // the document.
            if (this@Android_getSalePageInit_v2Query.payType.defined) {
                writer.writeList("payType", this@Android_getSalePageInit_v2Query.payType.value?.let { items ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        items.forEach { listItemWriter.writeString(it) }
                    }
                })
            }
            if (this@Android_getSalePageInit_v2Query.tagFilters.defined) {
                // Each ItemTagFilter writes itself through its own marshaller. A null element
                // passes null to writeObject, which the document's [ItemTagFilter] type permits.
                writer.writeList("tagFilters", this@Android_getSalePageInit_v2Query.tagFilters.value?.let { items ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        items.forEach { listItemWriter.writeObject(it?.marshaller()) }
                    }
                })
            }
            // Prices go out through writeDouble because the document declares maxPrice and
            // minPrice as Float.
            if (this@Android_getSalePageInit_v2Query.maxPrice.defined) {
                writer.writeDouble("maxPrice", this@Android_getSalePageInit_v2Query.maxPrice.value)
            }
            if (this@Android_getSalePageInit_v2Query.minPrice.defined) {
                writer.writeDouble("minPrice", this@Android_getSalePageInit_v2Query.minPrice.value)
            }
        }
    }

    /**
     * Returns the fixed companion constant. The value is not computed from the current document
     * text.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Returns the text minified once in the companion object and shared by every instance.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is already the type handed to callers, so nothing is wrapped and a null stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Hands out the single variables object created with this instance. Its methods read the
     * constructor properties each time they are called.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Entry point for parsing. The reader positioned at the root data object is passed to
     * Data.invoke, which walks down through the nested types.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

    /**
     * Parses the response stream with the given scalar adapters. An IOException from reading the
     * source propagates to the caller.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer and reuses the stream overload, so both input
     * kinds share one parsing path.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Falls back to ScalarTypeAdapters.DEFAULT when no adapters are supplied, as the ByteString
     * overload below also does.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Composes the body with autoPersistQueries false and withQueryDocument true, so the full
     * query text goes along with the variables.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Same flags as the overload above, but with the default scalar adapters.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Passes both flags and the adapters through unchanged, letting the caller choose whether the
     * query text is included.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the android_getSalePageInit_v2 answer.
     */
    data class Data(
        val layoutTemplate: List<LayoutTemplate?>?,
        val shopCategory: ShopCategory?
    ) : Operation.Data {
        // Writes the two root fields back in RESPONSE_FIELDS order. A null layoutTemplate list or
        // a null shopCategory is written as null, and null list elements pass null to writeObject.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], this@Data.layoutTemplate) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            writer.writeObject(RESPONSE_FIELDS[1], this@Data.shopCategory?.marshaller())
        }

        companion object {
            /**
             * Descriptors for the two root selections. layoutTemplate's categoryId argument is
             * bound to the variable layoutTemplateCategoryId, while shopCategory's is bound to
             * categoryId. The true flag marks each field as nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("layoutTemplate", "layoutTemplate", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "categoryId" to mapOf("kind" to "Variable", "variableName" to "layoutTemplateCategoryId")), true, null),
                ResponseField.forObject("shopCategory", "shopCategory", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "categoryId" to mapOf("kind" to "Variable", "variableName" to "categoryId")), true, null)
            )

            /**
             * Reads layoutTemplate as a list whose items each go through LayoutTemplate.invoke,
             * then reads shopCategory through ShopCategory.invoke. A missing or null field leaves
             * the property null.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    layoutTemplate = reader.readList<LayoutTemplate>(RESPONSE_FIELDS[0]) { item ->
                        item.readObject<LayoutTemplate> { LayoutTemplate.invoke(it) }
                    },
                    shopCategory = reader.readObject<ShopCategory>(RESPONSE_FIELDS[1]) { ShopCategory.invoke(it) }
                )
            }

            /**
             * Wraps invoke as a ResponseFieldMapper so Data can also be read through the mapper
             * interface.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * A layout block shown above the product list.
     */
    data class LayoutTemplate(
        val __typename: String = "LayoutTemplate",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename first, then lets the fragment write its own fields into the same
         * writer. The fragment's fields therefore sit beside __typename at one JSON level rather
         * than under a nested key.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@LayoutTemplate.__typename)
            this@LayoutTemplate.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * __typename is declared non-null, and the !! makes a response without it fail here
             * with a NullPointerException. The same reader then goes to Fragments.invoke, so the
             * fragment's fields are read from this object rather than from a child.
             */
            operator fun invoke(reader: ResponseReader): LayoutTemplate {
                return LayoutTemplate(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<LayoutTemplate> = ResponseFieldMapper { invoke(it) }
        }

        /**
         * Holds the LayoutTemplateData fragment, read from the same response object as the
         * LayoutTemplate that contains it.
         */
        data class Fragments(
            val layoutTemplateData: LayoutTemplateData
        ) {
            /**
             * writeFragment hands the current writer to the fragment's marshaller, so its fields
             * land in the enclosing object.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(this@Fragments.layoutTemplateData.marshaller())
            }

            companion object {
                /**
                 * The fragment is registered under __typename, with null in place of a conditions
                 * list.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! turns a null fragment result into a NullPointerException, so every
                 * LayoutTemplate that is built carries its LayoutTemplateData.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        layoutTemplateData = reader.readFragment<LayoutTemplateData>(RESPONSE_FIELDS[0]) { LayoutTemplateData.invoke(it) }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }
        }
    }

    /**
     * The category: card settings, its promotions and the first page of products.
     */
    data class ShopCategory(
        val __typename: String = "ShopCategory",
        val productCardAttribute: ProductCardAttribute?,
        val promotionList: List<PromotionList?>?,
        val salePageList: SalePageList?
    ) {
        /**
         * Writes the four fields in RESPONSE_FIELDS order. Each nested object or list element
         * supplies its own marshaller, and nulls are written as null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ShopCategory.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@ShopCategory.productCardAttribute?.marshaller())
            writer.writeList(RESPONSE_FIELDS[2], this@ShopCategory.promotionList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            writer.writeObject(RESPONSE_FIELDS[3], this@ShopCategory.salePageList?.marshaller())
        }

        companion object {
            /**
             * salePageList binds ten arguments to query variables. startIndex and maxCount take
             * salePageListStartIndex and salePageListCount, orderBy and isCuratorable take the two
             * salePageList-prefixed inputs, and the remaining six use variables of their own name.
             * productCardAttribute and promotionList take no arguments.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("productCardAttribute", "productCardAttribute", null, true, null),
                ResponseField.forList("promotionList", "promotionList", null, true, null),
                ResponseField.forObject("salePageList", "salePageList", mapOf("startIndex" to mapOf("kind" to "Variable", "variableName" to "salePageListStartIndex"), "maxCount" to mapOf("kind" to "Variable", "variableName" to "salePageListCount"), "orderBy" to mapOf("kind" to "Variable", "variableName" to "salePageListOrderBy"), "isCuratorable" to mapOf("kind" to "Variable", "variableName" to "salePageListIsCuratorable"), "locationId" to mapOf("kind" to "Variable", "variableName" to "locationId"), "shippingType" to mapOf("kind" to "Variable", "variableName" to "shippingType"), "payType" to mapOf("kind" to "Variable", "variableName" to "payType"), "tagFilters" to mapOf("kind" to "Variable", "variableName" to "tagFilters"), "maxPrice" to mapOf("kind" to "Variable", "variableName" to "maxPrice"), "minPrice" to mapOf("kind" to "Variable", "variableName" to "minPrice")), true, null)
            )

            /**
             * Reads fields in the same index order as the descriptors. promotionList may be null
             * as a whole and may also contain null entries, because each element is read
             * separately through readObject.
             */
            operator fun invoke(reader: ResponseReader): ShopCategory {
                return ShopCategory(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    productCardAttribute = reader.readObject<ProductCardAttribute>(RESPONSE_FIELDS[1]) { ProductCardAttribute.invoke(it) },
                    promotionList = reader.readList<PromotionList>(RESPONSE_FIELDS[2]) { item ->
                        item.readObject<PromotionList> { PromotionList.invoke(it) }
                    },
                    salePageList = reader.readObject<SalePageList>(RESPONSE_FIELDS[3]) { SalePageList.invoke(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<ShopCategory> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * How product cards show: buttons and picture ratio.
     */
    data class ProductCardAttribute(
        val __typename: String = "ProductCardAttribute",
        val isFavButtonVisible: Boolean?,
        val isShoppingCartButtonVisible: Boolean?,
        val imgRatio: String?
    ) {
        /**
         * The two flags are nullable Booleans. They are written as null, not false, when the
         * response had no value.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ProductCardAttribute.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@ProductCardAttribute.isFavButtonVisible)
            writer.writeBoolean(RESPONSE_FIELDS[2], this@ProductCardAttribute.isShoppingCartButtonVisible)
            writer.writeString(RESPONSE_FIELDS[3], this@ProductCardAttribute.imgRatio)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isFavButtonVisible", "isFavButtonVisible", null, true, null),
                ResponseField.forBoolean("isShoppingCartButtonVisible", "isShoppingCartButtonVisible", null, true, null),
                ResponseField.forString("imgRatio", "imgRatio", null, true, null)
            )

            /**
             * Only __typename is forced non-null. A missing isFavButtonVisible,
             * isShoppingCartButtonVisible or imgRatio simply stays null, leaving the default to
             * callers, and imgRatio is kept as the server's string without parsing.
             */
            operator fun invoke(reader: ResponseReader): ProductCardAttribute {
                return ProductCardAttribute(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    isFavButtonVisible = reader.readBoolean(RESPONSE_FIELDS[1]),
                    isShoppingCartButtonVisible = reader.readBoolean(RESPONSE_FIELDS[2]),
                    imgRatio = reader.readString(RESPONSE_FIELDS[3])
                )
            }

            fun Mapper(): ResponseFieldMapper<ProductCardAttribute> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * A promotion running in the category.
     */
    data class PromotionList(
        val __typename: String = "Promotion",
        val fragments: Fragments
    ) {
        /**
         * Same layout as LayoutTemplate: __typename first, then the Promotion fragment's fields
         * written into the same object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PromotionList.__typename)
            this@PromotionList.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * The Promotion fragment is read from the same reader as the list item, and a missing
             * __typename throws through !!.
             */
            operator fun invoke(reader: ResponseReader): PromotionList {
                return PromotionList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<PromotionList> = ResponseFieldMapper { invoke(it) }
        }

        /**
         * Wraps the shared Promotion fragment type, whose selection appears in QUERY_DOCUMENT as
         * fragment Promotion on Promotion.
         */
        data class Fragments(
            val promotion: Promotion
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(this@Fragments.promotion.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * A null Promotion result fails through !!, so each non-null PromotionList element
                 * has a Promotion.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        promotion = reader.readFragment<Promotion>(RESPONSE_FIELDS[0]) { Promotion.invoke(it) }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }
        }
    }

    /**
     * The first page of products.
     */
    data class SalePageList(
        val __typename: String = "SalePageListResponse",
        val fragments: Fragments
    ) {
        /**
         * Apart from __typename, SalePageList has no fields of its own. The product items, total
         * size, price range and tags all come through the SalePageListResponse fragment.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@SalePageList.__typename)
            this@SalePageList.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): SalePageList {
                return SalePageList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<SalePageList> = ResponseFieldMapper { invoke(it) }
        }

        /**
         * Wraps SalePageListResponse. In the document, that fragment pulls in the SalePage and
         * ProductTag fragments, and GraphQL requires every spread fragment to be defined, so all
         * three must stay in QUERY_DOCUMENT.
         */
        data class Fragments(
            val salePageListResponse: SalePageListResponse
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(this@Fragments.salePageListResponse.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Reads the fragment from this same object, and the !! makes a null result throw.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        salePageListResponse = reader.readFragment<SalePageListResponse>(RESPONSE_FIELDS[0]) { SalePageListResponse.invoke(it) }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }
        }
    }

    companion object {
        /**
         * A fixed string returned by operationId(). It is not derived from QUERY_DOCUMENT at run
         * time, so editing the query text leaves it unchanged.
         */
        const val OPERATION_ID: String = "1de8c5b286ba2ecb620f7e82c211f73db048aaca2ddedc78b4ce4fc98f695fc3"

        /**
         * The raw string uses ${"$"} to put a literal dollar sign before each variable, because a
         * bare dollar would start Kotlin string interpolation. trimIndent strips the common
         * indent, and minify compacts the text once, when the companion object is initialised.
         * Field names here must match the ResponseField descriptors above, because the reader
         * looks answers up by those names.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query android_getSalePageInit_v2(${"$"}shopId: Int!, ${"$"}categoryId: Int!, ${"$"}salePageListOrderBy: String, ${"$"}salePageListIsCuratorable: Boolean, ${"$"}salePageListStartIndex: Int!, ${"$"}salePageListCount: Int!, ${"$"}layoutTemplateCategoryId: String, ${"$"}locationId: Int, ${"$"}shippingType: [String!], ${"$"}payType: [String!], ${"$"}tagFilters: [ItemTagFilter], ${"$"}maxPrice: Float, ${"$"}minPrice: Float) {
              layoutTemplate(shopId: ${"$"}shopId, categoryId: ${"$"}layoutTemplateCategoryId) {
                __typename
                ...LayoutTemplateData
              }
              shopCategory(shopId: ${"$"}shopId, categoryId: ${"$"}categoryId) {
                __typename
                productCardAttribute {
                  __typename
                  isFavButtonVisible
                  isShoppingCartButtonVisible
                  imgRatio
                }
                promotionList {
                  __typename
                  ...Promotion
                }
                salePageList(startIndex: ${"$"}salePageListStartIndex, maxCount: ${"$"}salePageListCount, orderBy: ${"$"}salePageListOrderBy, isCuratorable: ${"$"}salePageListIsCuratorable, locationId: ${"$"}locationId, shippingType: ${"$"}shippingType, payType: ${"$"}payType, tagFilters: ${"$"}tagFilters, maxPrice: ${"$"}maxPrice, minPrice: ${"$"}minPrice) {
                  __typename
                  ...SalePageListResponse
                }
              }
            }
            fragment LayoutTemplateData on LayoutTemplate {
              __typename
              title
              templateCode
            }
            fragment Promotion on Promotion {
              __typename
              description
              endTime
              id
              name
              promotionConditionDiscountType
              promotionConditionType
              rules
              startTime
            }
            fragment SalePageListResponse on SalePageListResponse {
              __typename
              dataSource
              listModeDef
              orderByDef
              salePageList {
                __typename
                ... SalePage
              }
              shopCategoryId
              shopCategoryName
              statusDef
              totalSize
              priceRange {
                __typename
                max
                min
              }
              tags {
                __typename
                ...ProductTag
              }
            }
            fragment SalePage on SalePage {
              __typename
              salePageId
              title
              price
              isDynamicPic
              dynamicPicUrl
              picList
              picUrl
              suggestPrice
              sellingStartDateTime
              isSoldOut
              isComingSoon
              soldOutActionType
            }
            fragment ProductTag on ItemTag {
              __typename
              isGroupShowMore
              groups {
                __typename
                groupDisplayName
                groupId
                isKeyShowMore
                keys {
                  __typename
                  keyDisplayName
                  keyId
                }
              }
            }
            """.trimIndent()
        )

        /**
         * The name returned here matches the operation name that follows the query keyword in
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getSalePageInit_v2"
        }
    }
}
