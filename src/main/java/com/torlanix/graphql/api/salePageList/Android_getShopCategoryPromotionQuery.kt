/*
 * Builds and decodes one GraphQL query that asks for the promotions of a single shop category,
 * identified by two integer ids. The request body is built from the query text and the variables
 * object. The reply is turned into nested objects by reading top-down: Data holds ShopCategory,
 * which holds PromotionList entries, each wrapping a Promotion fragment. Each nested type also has
 * a marshaller that writes the same fields back in the order they are read.
 */
package com.torlanix.graphql.api.salePageList

import com.torlanix.graphql.api.fragment.Promotion
import java.io.IOException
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Both constructor ids are required non-null Ints, matching the `Int!` declarations in the query
 * text. Being a data class, two queries with the same ids compare equal.
 */
data class Android_getShopCategoryPromotionQuery(
    val shopId: Int,
    val categoryId: Int
) : Query<Android_getShopCategoryPromotionQuery.Data, Android_getShopCategoryPromotionQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // A new map is built on every call, so callers that change the result do not affect later
        // calls.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["shopId"] = this@Android_getShopCategoryPromotionQuery.shopId
            result["categoryId"] = this@Android_getShopCategoryPromotionQuery.categoryId
            return result
        }

        // Writes the ids under the same names the query text declares as `$shopId` and
        // `$categoryId`; renaming either one here breaks the binding.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            it.writeInt("shopId", shopId)
            it.writeInt("categoryId", categoryId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * No wrapping happens: the raw Data and the wrapped Data are the same type and the same
     * object.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * The parser uses this mapper to turn the root of the response into Data, which then reads its
     * nested objects.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data(responseReader)
    }

    override fun name(): OperationName = OPERATION_NAME

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a fresh okio Buffer and reuses the stream overload, so both input forms
     * are parsed the same way.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Uses the same settings as the no-argument overload: no auto-persisted query, and the full
     * query text included.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * This is the only overload where the caller picks the flags, for example true and false to
     * send only the operation id.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class PromotionList(
        val __typename: String = "Promotion",
        val fragments: Fragments
    ) {

        data class Fragments(
            val promotion: Promotion
        ) {

            /**
             * Writes the fragment's fields by delegating to Promotion's own marshaller.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(promotion.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The fragment field is registered under `__typename` with no type conditions, so
                 * Promotion is read from the same object as the outer entry. The `!!` throws if
                 * the reader returns null for it.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    val promotion = reader.readFragment(RESPONSE_FIELDS[0]) {
                        Promotion(it)
                    }
                    return Fragments(
                        promotion = promotion!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
                    Fragments(responseReader)
                }
            }
        }

        // Writes `__typename` first, then the fragment fields, in the same order that invoke reads
        // them.
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(it)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Only RESPONSE_FIELDS[0] is read here. The fragment fields come from the same reader
             * through Fragments.invoke.
             */
            operator fun invoke(reader: ResponseReader): PromotionList {
                // The field is registered as non-optional, and the `!!` below turns a missing
                // value into a NullPointerException instead of a partly built entry.
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val fragments = Fragments.invoke(reader)
                return PromotionList(
                    __typename = __typename!!,
                    fragments = fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<PromotionList> = ResponseFieldMapper { responseReader ->
                PromotionList(responseReader)
            }
        }
    }

    /**
     * Both promotionList and its elements are nullable, so an absent list and null entries inside
     * it are kept as they are.
     */
    data class ShopCategory(
        val __typename: String = "ShopCategory",
        val promotionList: List<PromotionList?>?
    ) {

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            // A null list is written as null. Each null element becomes a null object write, so
            // the list keeps its length and positions.
            it.writeList(RESPONSE_FIELDS[1], promotionList) { list: List<Android_getShopCategoryPromotionQuery.PromotionList?>?, listItemWriter: ResponseWriter.ListItemWriter ->
                list?.forEach {
                    listItemWriter.writeObject(it?.marshaller())
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("promotionList", "promotionList", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): ShopCategory {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                // Each list element is read as an object and built through PromotionList.invoke. A
                // null element stays null in the resulting list.
                val promotionList = reader.readList(RESPONSE_FIELDS[1]) {
                    it.readObject {
                        PromotionList(it)
                    }
                }
                // `__typename` uses `!!` just like PromotionList, but promotionList is passed
                // through unchanged even when it is null.
                return ShopCategory(
                    __typename = __typename!!,
                    promotionList = promotionList
                )
            }

            fun Mapper(): ResponseFieldMapper<ShopCategory> = ResponseFieldMapper { responseReader ->
                ShopCategory(responseReader)
            }
        }
    }

    /**
     * The root of the response. shopCategory is null when the server returns no category for the
     * given ids.
     */
    data class Data(
        val shopCategory: ShopCategory?
    ) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeObject(RESPONSE_FIELDS[0], shopCategory?.marshaller())
        }

        companion object {
            /**
             * The argument map sends the `shopId` and `categoryId` field arguments from the query
             * variables of the same names. The field is marked optional, which allows a null
             * result.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("shopCategory", "shopCategory", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "categoryId" to mapOf("kind" to "Variable", "variableName" to "categoryId")), true, null)
            )

            /**
             * Only one top-level field is read, so any other fields in the response root are
             * ignored.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val shopCategory = reader.readObject<ShopCategory>(RESPONSE_FIELDS[0]) {
                    ShopCategory(it)
                }
                return Data(
                    shopCategory = shopCategory
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
                Data(responseReader)
            }
        }
    }

    companion object {
        /**
         * operationId() returns this constant unchanged.
         */
        const val OPERATION_ID: String = "1a144bac2a72c47f6e5b6a81597646f6ef60c67f5d99fadc8d4dbb841bcdc209"

        /**
         * The text is minified once, when the companion object is created, and the same string is
         * reused for every request. The Promotion fragment's field list here must match what the
         * Promotion class reads.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query android_getShopCategoryPromotion(\$shopId: Int!, \$categoryId: Int!) {\n" +
                "  shopCategory(shopId: \$shopId, categoryId: \$categoryId) {\n" +
                "    __typename\n" +
                "    promotionList {\n" +
                "      __typename\n" +
                "      ... Promotion\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "fragment Promotion on Promotion {\n" +
                "  __typename\n" +
                "  description\n" +
                "  endTime\n" +
                "  id\n" +
                "  name\n" +
                "  promotionConditionDiscountType\n" +
                "  promotionConditionType\n" +
                "  rules\n" +
                "  startTime\n" +
                "}"
        )

        /**
         * name() returns this object, which gives the same name as the operation declared in
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getShopCategoryPromotion"
        }
    }
}
