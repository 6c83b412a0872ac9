/*
 * Defines a GraphQL request that searches one shop's products by keyword, and turns the JSON reply
 * into typed objects. The outer data class holds the variables and exposes the query text,
 * operation id and name. It builds request bodies through OperationRequestBodyComposer and parses
 * replies through SimpleOperationResponseParser. Parsing calls responseFieldMapper, which walks
 * nested readers from Data to Search to Product to Fragments and ends in the shared
 * SearchResultResponse fragment. Each nested type also has a marshaller that writes its fields
 * back using the same ResponseField entries it reads with.
 */
package com.torlanix.graphql.api.search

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
import com.torlanix.graphql.api.fragment.SearchResultResponse
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.SearchQueryOptions
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * shopId and keyword are always sent, while queryOpts and pagingOpts default to Input.absent() and
 * stay out of the variables until a caller passes a defined Input.
 */
data class Android_searchProductByKeywordQuery(
    val shopId: Int,
    val keyword: String,
    val queryOpts: Input<SearchQueryOptions> = Input.absent(),
    val pagingOpts: Input<PagingInput> = Input.absent()
) : Query<Android_searchProductByKeywordQuery.Data, Android_searchProductByKeywordQuery.Data, Operation.Variables> {
        override fun operationId(): String = OPERATION_ID

        override fun queryDocument(): String = QUERY_DOCUMENT

        /**
         * The query's data type and its wrapped type are the same class, so the parsed value is
         * returned unchanged.
         */
        override fun wrapData(data: Data?): Data? = data

        override fun variables(): Operation.Variables = variables

        override fun responseFieldMapper(): ResponseFieldMapper<Data> {
            // The response parser calls this for the top-level data object, and each call builds a
            // new Data from the reader it is given.
            return ResponseFieldMapper { responseReader -> Data(responseReader) }

        }

        /**
         * Passing false and true turns automatic persisted queries off and includes the full query
         * document in the body.
         */
        override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

        override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
        ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

        override fun name(): OperationName = OPERATION_NAME

        /**
         * Uses the same flags as the overload above, but with ScalarTypeAdapters.DEFAULT, so only
         * the built-in scalar adapters apply.
         */
        override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

        override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
            return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
        }

      /**
       * The bytes are copied into an okio Buffer, which is a BufferedSource, so both input forms
       * go through the one stream-based parser.
       */
      override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        val buffer = Buffer()
        buffer.write(byteString)
        return parse(buffer, scalarTypeAdapters)
      }

      /**
       * Uses the default adapters, so any custom scalars need the two-argument overload.
       */
      override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

      override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

      /**
       * search is nullable because its ResponseField is declared nullable, so a reply with search
       * set to null gives Data(null) instead of an error.
       */
      data class Data(
          val search: Search?
      ) : Operation.Data {
              // When search is null, a null object is written under the search key.
              override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                    writer.writeObject(RESPONSE_FIELDS[0], this@Data.search?.marshaller())
                }

        companion object {
          private val RESPONSE_FIELDS = arrayOf(
              ResponseField.forObject("search", "search", emptyMap(), true, emptyList())
          )

          /**
           * The search object is read with a nested reader and passed to Search's invoke; a null
           * search skips that step.
           */
          operator fun invoke(reader: ResponseReader): Data = reader.run {
                    val search = readObject<Search>(RESPONSE_FIELDS[0]) { reader -> Search(reader) }
          Data(
              search
          )
        }
          /**
           * Gives the same mapping as responseFieldMapper, for callers that only hold the type.
           */
          fun Mapper(): ResponseFieldMapper<Data> {
                      return ResponseFieldMapper { reader->Data(reader) }
}
      } }

      /**
       * The __typename default only matters when an instance is built by hand; parsing always
       * takes the value from the reply.
       */
      data class Search(
          val __typename: String = "SearchModule",
          val product: Product
      ) {
              fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], this@Search.__typename)
                    writer.writeObject(RESPONSE_FIELDS[1], this@Search.product.marshaller())
                }

        companion object {
          private val RESPONSE_FIELDS = arrayOf(
              ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
              ResponseField.forObject("product", "product", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "keyword" to mapOf("kind" to "Variable", "variableName" to "keyword"), "queryOption" to mapOf("kind" to "Variable", "variableName" to "queryOpts"), "paging" to mapOf("kind" to "Variable", "variableName" to "pagingOpts")), false, emptyList())
          )

          operator fun invoke(reader: ResponseReader): Search = reader.run {
                    // The two !! operators make a missing __typename or product fail with a
                    // NullPointerException, since both fields are declared non-null.
                    val __typename = readString(RESPONSE_FIELDS[0])!!
                    val product = readObject<Product>(RESPONSE_FIELDS[1]) { reader -> Product(reader) }!!
          Search(
              __typename = __typename,
              product = product
          )
        }
          fun Mapper(): ResponseFieldMapper<Search> {
                      return ResponseFieldMapper { reader->Search(reader) }
}
      } }

      /**
       * Apart from __typename, all of Product's data sits in the SearchResultResponse fragment it
       * wraps.
       */
      data class Product(
          val __typename: String = "SearchResultResponse",

          val fragments: Fragments
      ) {
              fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], this@Product.__typename)
                    // The fragment writes into the same writer, so its fields land flat inside the
                    // product object and not under a nested key.
                    this@Product.fragments.marshaller().marshal(writer)
                }

        companion object {
          private val RESPONSE_FIELDS = arrayOf(
              ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
              ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList())
          )

          operator fun invoke(reader: ResponseReader): Product = reader.run {
                    val __typename = readString(RESPONSE_FIELDS[0])!!
                    // Fragments gets the same reader, so the fragment's fields are read from the
                    // product object itself.
                    val fragments = Fragments(reader)
          Product(
              __typename = __typename,
              fragments = fragments
          )
        }
          fun Mapper(): ResponseFieldMapper<Product> {
                      return ResponseFieldMapper { reader->Product(reader) }
}
      } }

      data class Fragments(
          val searchResultResponse: SearchResultResponse
      ) {
              /**
               * The fragment marshaller writes straight into the enclosing object's writer.
               */
              fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                    writer.writeFragment(searchResultResponse.marshaller())
                }

        companion object {
          private val RESPONSE_FIELDS = arrayOf(
              ResponseField.forFragment("__typename", "__typename", emptyList())
          )

          operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    // The !! means a null fragment result fails here with a NullPointerException.
                    val searchResultResponse = readFragment<SearchResultResponse>(RESPONSE_FIELDS[0]) { reader -> SearchResultResponse(reader) }!!
          Fragments(
              searchResultResponse = searchResultResponse
          )
          }
          fun Mapper(): ResponseFieldMapper<Fragments> {
              return ResponseFieldMapper { reader->Fragments(reader) }
          }
      } }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Optional inputs are only sent when they were explicitly set.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["shopId"] = this@Android_searchProductByKeywordQuery.shopId
      this["keyword"] = this@Android_searchProductByKeywordQuery.keyword
      if (this@Android_searchProductByKeywordQuery.queryOpts.defined) {
        this["queryOpts"] = this@Android_searchProductByKeywordQuery.queryOpts.value
      }
      if (this@Android_searchProductByKeywordQuery.pagingOpts.defined) {
        this["pagingOpts"] = this@Android_searchProductByKeywordQuery.pagingOpts.value
      }
    }

    // This mirrors valueMap, so the request body and the variable map list the same keys. Nested
    // inputs are written through their own marshaller, and a defined null input writes a null
    // object.
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        writer.writeInt("shopId", this@Android_searchProductByKeywordQuery.shopId)
        writer.writeString("keyword", this@Android_searchProductByKeywordQuery.keyword)
        if (this@Android_searchProductByKeywordQuery.queryOpts.defined) {
          writer.writeObject("queryOpts", this@Android_searchProductByKeywordQuery.queryOpts.value?.marshaller())
        }
        if (this@Android_searchProductByKeywordQuery.pagingOpts.defined) {
          writer.writeObject("pagingOpts", this@Android_searchProductByKeywordQuery.pagingOpts.value?.marshaller())
        }
      }
    }
  }

  companion object {
      /**
       * operationId() returns this value, and request composers use it to identify the operation.
       */
      const val OPERATION_ID: String = "2cfef8243b5563a6a0a85612503580d1cda77322c9357a70e8161f7edcdcce17"

      /**
       * ${'$'} gives a literal dollar sign, because a bare $ would start a Kotlin string template.
       * trimMargin strips the leading pipes before minify compacts the whitespace, and the
       * fragments included here supply the fields the nested readers expect.
       */
      val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query android_searchProductByKeyword(${'$'}shopId: Int!, ${'$'}keyword: String!, ${'$'}queryOpts: SearchQueryOptions, ${'$'}pagingOpts: PagingInput) {
      |  search {
      |    __typename
      |    product(shopId: ${'$'}shopId, keyword: ${'$'}keyword, queryOption: ${'$'}queryOpts, paging: ${'$'}pagingOpts) {
      |      __typename
      |      ...SearchResultResponse
      |    }
      |  }
      |}
      |fragment SearchResultResponse on SearchResultResponse {
      |  __typename
      |  salePageList {
      |    __typename
      |    ...SalePageFromSearch
      |  }
      |  priceRange {
      |    __typename
      |    ...PriceRangeFromSearch
      |  }
      |  paging {
      |    __typename
      |    ...Paging
      |  }
      |  provider
      |  tags {
      |    __typename
      |    ...ProductTag
      |  }
      |}
      |fragment SalePageFromSearch on SalePageFromSearch {
      |  __typename
      |  salePageId
      |  title
      |  price
      |  picUrl
      |  picList
      |  suggestPrice
      |  isSoldOut
      |  sellingStartDateTime
      |  soldOutActionType
      |}
      |fragment PriceRangeFromSearch on PriceRangeFromSearch {
      |  __typename
      |  min
      |  max
      |}
      |fragment Paging on Paging {
      |  __typename
      |  next
      |  length
      |  totalLength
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
     * This name matches the operation name declared at the top of QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
        override fun name(): String = "android_searchProductByKeyword"
    }
  }
}
