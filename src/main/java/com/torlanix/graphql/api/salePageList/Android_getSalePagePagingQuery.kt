/*
 * Builds a GraphQL paging query for a shop category's sale-page list on the Apollo runtime and
 * maps the reply into nested data classes. Constructor values feed one variables object, which
 * offers them both as a map and through a marshaller. The request body composer combines those
 * variables with the minified query document. On the way back, `parse` hands the JSON to
 * `SimpleOperationResponseParser`, which calls `responseFieldMapper` and descends through `Data`,
 * `ShopCategory`, `SalePageList` and `Fragments` into the `SalePageListResponse` fragment. Each
 * class also has a marshaller that writes the parsed values back out in the same field order.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.torlanix.graphql.api.fragment.SalePageListResponse
import com.torlanix.graphql.api.type.ItemTagFilter
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Plain `Int` parameters are always sent, while each `Input` parameter is sent only when defined.
 * An absent `Input` leaves its key out entirely, but a defined `Input` holding null sends an
 * explicit null. Equality and `copy` use only these constructor values, so two queries with the
 * same arguments compare equal.
 */
data class Android_getSalePagePagingQuery(
  val shopId: Int,
  val categoryId: Int,
  val salePageListOrderBy: Input<String> = Input.absent(),
  val salePageListIsCuratorable: Input<Boolean> = Input.absent(),
  val salePageListStartIndex: Int,
  val salePageListCount: Int,
  val locationId: Input<Int> = Input.absent(),
  val shippingType: Input<List<String>> = Input.absent(),
  val serviceType: Input<String> = Input.absent(),
  val tagFilters: Input<List<ItemTagFilter>> = Input.absent(),
  val tagShowMore: Input<Boolean> = Input.absent(),
  val maxPrice: Input<Double> = Input.absent(),
  val minPrice: Input<Double> = Input.absent(),
  val payType: Input<List<String>> = Input.absent()
) : Query<Android_getSalePagePagingQuery.Data, Android_getSalePagePagingQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Optional inputs are only included when they were explicitly defined
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["shopId"] = shopId
      this["categoryId"] = categoryId
      if (salePageListOrderBy.defined) {
        this["salePageListOrderBy"] = salePageListOrderBy.value
      }
      if (salePageListIsCuratorable.defined) {
        this["salePageListIsCuratorable"] = salePageListIsCuratorable.value
      }
      this["salePageListStartIndex"] = salePageListStartIndex
      this["salePageListCount"] = salePageListCount
      if (locationId.defined) {
        this["locationId"] = locationId.value
      }
      if (shippingType.defined) {
        this["shippingType"] = shippingType.value
      }
      if (serviceType.defined) {
        this["serviceType"] = serviceType.value
      }
      if (tagFilters.defined) {
        this["tagFilters"] = tagFilters.value
      }
      if (tagShowMore.defined) {
        this["tagShowMore"] = tagShowMore.value
      }
      if (maxPrice.defined) {
        this["maxPrice"] = maxPrice.value
      }
      if (minPrice.defined) {
        this["minPrice"] = minPrice.value
      }
      if (payType.defined) {
        this["payType"] = payType.value
      }
    }

    // This marshaller must write the same keys under the same defined checks as `valueMap`.
    // Otherwise the map view and the JSON body would disagree.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeInt("shopId", shopId)
      writer.writeInt("categoryId", categoryId)
      if (salePageListOrderBy.defined) {
        writer.writeString("salePageListOrderBy", salePageListOrderBy.value)
      }
      if (salePageListIsCuratorable.defined) {
        writer.writeBoolean("salePageListIsCuratorable", salePageListIsCuratorable.value)
      }
      writer.writeInt("salePageListStartIndex", salePageListStartIndex)
      writer.writeInt("salePageListCount", salePageListCount)
      if (locationId.defined) {
        writer.writeInt("locationId", locationId.value)
      }
      if (shippingType.defined) {
        // When the list is defined but null, `?.let` yields null and `writeList` receives null
        // instead of a list writer. Otherwise each string is written in list order.
        writer.writeList("shippingType", shippingType.value?.let { value -> InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { value ->
            listItemWriter.writeString(value)
          }
        }
        })
      }
      if (serviceType.defined) {
        writer.writeString("serviceType", serviceType.value)
      }
      if (tagFilters.defined) {
        // Each `ItemTagFilter` writes itself through its own marshaller. A null element passes
        // null to `writeObject`, which the document's `[ItemTagFilter]` type (nullable items)
        // allows.
        writer.writeList("tagFilters", tagFilters.value?.let { value -> InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
        })
      }
      if (tagShowMore.defined) {
        writer.writeBoolean("tagShowMore", tagShowMore.value)
      }
      if (maxPrice.defined) {
        writer.writeDouble("maxPrice", maxPrice.value)
      }
      if (minPrice.defined) {
        writer.writeDouble("minPrice", minPrice.value)
      }
      if (payType.defined) {
        writer.writeList("payType", payType.value?.let { value -> InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { value ->
            listItemWriter.writeString(value)
          }
        }
        })
      }
    }
  }

  /**
   * Returns the single instance built above, so repeated calls share it.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Data and the wrapped type are the same class here, so the value is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The parser calls this mapper once for the root `data` object. `Data(responseReader)` then
   * reads every nested level.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { responseReader -> Data(responseReader) }

  /**
   * Every other `parse` overload ends here, and the parser reads the whole response from `source`.
   * `IOException` comes from reading the source.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio `Buffer` so the same `BufferedSource` path handles them.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Falls back to the default scalar adapters when the caller supplies none.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * `false` turns off automatic persisted queries and `true` includes the full query document in
   * the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose persisted-query mode and whether the document text is sent.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Root of the response. `shopCategory` is null when the server returns null for that field.
   */
  data class Data(
    val shopCategory: ShopCategory?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS.get(0), shopCategory?.marshaller())
    }

    companion object {
      /**
       * The argument map ties the field's `shopId` and `categoryId` arguments to the query
       * variables of the same names. The `true` flag marks the field as optional.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("shopCategory", "shopCategory", mapOf(
        "shopId" to mapOf(
          "kind" to "Variable",
          "variableName" to "shopId"
        ),
        "categoryId" to mapOf(
          "kind" to "Variable",
          "variableName" to "categoryId"
        )
      ), true, listOf()))

      /**
       * Reads `shopCategory` as a nested object and builds its value with `ShopCategory(reader)`
       * on the nested reader.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(reader.readObject<ShopCategory>(RESPONSE_FIELDS.get(0)){ reader ->
          ShopCategory(reader) })
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The `__typename` default applies only when the class is built by hand. Parsing always uses the
   * server's value.
   */
  data class ShopCategory(
    val __typename: String = "ShopCategory",
    val salePageList: SalePageList?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS.get(0), __typename)
      writer.writeObject(RESPONSE_FIELDS.get(1), salePageList?.marshaller())
    }

    companion object {
      /**
       * Server argument names differ from the variable names in two places: `startIndex` maps to
       * `salePageListStartIndex` and `maxCount` maps to `salePageListCount`. The other arguments
       * reuse their variable names.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, listOf()), ResponseField.forObject("salePageList", "salePageList", mapOf(
        "startIndex" to mapOf(
          "kind" to "Variable",
          "variableName" to "salePageListStartIndex"
        ),
        "maxCount" to mapOf(
          "kind" to "Variable",
          "variableName" to "salePageListCount"
        ),
        "orderBy" to mapOf(
          "kind" to "Variable",
          "variableName" to "salePageListOrderBy"
        ),
        "isCuratorable" to mapOf(
          "kind" to "Variable",
          "variableName" to "salePageListIsCuratorable"
        ),
        "locationId" to mapOf(
          "kind" to "Variable",
          "variableName" to "locationId"
        ),
        "shippingType" to mapOf(
          "kind" to "Variable",
          "variableName" to "shippingType"
        ),
        "serviceType" to mapOf(
          "kind" to "Variable",
          "variableName" to "serviceType"
        ),
        "tagFilters" to mapOf(
          "kind" to "Variable",
          "variableName" to "tagFilters"
        ),
        "tagShowMore" to mapOf(
          "kind" to "Variable",
          "variableName" to "tagShowMore"
        ),
        "maxPrice" to mapOf(
          "kind" to "Variable",
          "variableName" to "maxPrice"
        ),
        "minPrice" to mapOf(
          "kind" to "Variable",
          "variableName" to "minPrice"
        ),
        "payType" to mapOf(
          "kind" to "Variable",
          "variableName" to "payType"
        )
      ), true, listOf()))

      operator fun invoke(reader: ResponseReader): ShopCategory {
        // The `!!` raises a `NullPointerException` if `__typename` is missing, since the document
        // marks it non-null.
        return ShopCategory(reader.readString(RESPONSE_FIELDS.get(0))!!, reader.readObject<SalePageList>(RESPONSE_FIELDS.get(1)){ reader ->
          SalePageList(reader) })
      }

      fun Mapper(): ResponseFieldMapper<ShopCategory> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The list's own fields are not copied here. They live in the fragment held by `fragments`.
   */
  data class SalePageList(
    val __typename: String = "SalePageListResponse",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS.get(0), __typename)
      // The fragment writes into the same writer, so its fields land in the same JSON object as
      // `__typename`, not in a nested one.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, listOf()), ResponseField.forString("__typename", "__typename", null, false, listOf()))

      operator fun invoke(reader: ResponseReader): SalePageList {
        // `Fragments` reads from the same reader as `__typename`, because the fragment's fields
        // share this object.
        return SalePageList(reader.readString(RESPONSE_FIELDS.get(0))!!,
            Fragments(reader))
      }

      fun Mapper(): ResponseFieldMapper<SalePageList> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val salePageListResponse: SalePageListResponse
    ) {
      /**
       * Delegates to the fragment's marshaller through `writeFragment`, keeping the flat layout
       * described above.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(salePageListResponse.marshaller())
      }

      companion object {
        /**
         * The fragment is located through the `__typename` field, as the query spreads
         * `SalePageListResponse` inside this object.
         */
        private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          // The `!!` turns a null fragment result into a `NullPointerException`, so a
          // `SalePageList` cannot be built without fragment data.
          return Fragments(reader.readFragment<SalePageListResponse>(RESPONSE_FIELDS.get(0)){ reader ->
            SalePageListResponse(reader) }!!)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    /**
     * Returned by `operationId()` and fixed for this document text.
     */
    const val OPERATION_ID: String =
        "dedac5aea461d5e18f3c9488e1b27ea916eac8b406c93a242682dc48c01f982f"

    /**
     * Minified once when the companion is initialised. The Kotlin expression `${'$'}` emits a
     * literal dollar sign inside the raw string, and `trimMargin` strips the `|` margins. Non-null
     * `Int!` variables match the required Kotlin `Int` parameters, and nullable ones match the
     * `Input` parameters. The three fragments at the end are read through the
     * `SalePageListResponse` fragment class.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query android_getSalePagePaging(${'$'}shopId: Int!, ${'$'}categoryId: Int!, ${'$'}salePageListOrderBy: String, ${'$'}salePageListIsCuratorable: Boolean, ${'$'}salePageListStartIndex: Int!, ${'$'}salePageListCount: Int!, ${'$'}locationId: Int, ${'$'}shippingType: [String!], ${'$'}serviceType: String, ${'$'}tagFilters: [ItemTagFilter], ${'$'}tagShowMore: Boolean, ${'$'}maxPrice: Float, ${'$'}minPrice: Float, ${'$'}payType: [String!]) {
        |  shopCategory(shopId: ${'$'}shopId, categoryId: ${'$'}categoryId) {
        |    __typename
        |    salePageList(startIndex: ${'$'}salePageListStartIndex, maxCount: ${'$'}salePageListCount, orderBy: ${'$'}salePageListOrderBy, isCuratorable: ${'$'}salePageListIsCuratorable, locationId: ${'$'}locationId, shippingType: ${'$'}shippingType, serviceType: ${'$'}serviceType, tagFilters: ${'$'}tagFilters, tagShowMore: ${'$'}tagShowMore, maxPrice: ${'$'}maxPrice, minPrice: ${'$'}minPrice, payType: ${'$'}payType) {
        |      __typename
        |      ... SalePageListResponse
        |    }
        |  }
        |}
        |fragment SalePageListResponse on SalePageListResponse {
        |  __typename
        |  dataSource
        |  listModeDef
        |  orderByDef
        |  salePageList {
        |    __typename
        |    ... SalePage
        |  }
        |  shopCategoryId
        |  shopCategoryName
        |  statusDef
        |  totalSize
        |  priceRange {
        |    __typename
        |    max
        |    min
        |  }
        |  tags {
        |    __typename
        |    ...ProductTag
        |  }
        |}
        |fragment SalePage on SalePage {
        |  __typename
        |  salePageId
        |  title
        |  price
        |  isDynamicPic
        |  dynamicPicUrl
        |  picList
        |  picUrl
        |  suggestPrice
        |  sellingStartDateTime
        |  isSoldOut
        |  isComingSoon
        |  soldOutActionType
        |}
        |fragment ProductTag on ItemTag {
        |  __typename
        |  isGroupShowMore
        |  groups {
        |    __typename
        |    groupDisplayName
        |    groupId
        |    isKeyShowMore
        |    keys {
        |      __typename
        |      keyDisplayName
        |      keyId
        |    }
        |  }
        |}
        """.trimMargin()
    )

    /**
     * This name must match the operation name declared in `QUERY_DOCUMENT`.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "android_getSalePagePaging"
    }
  }
}
