/*
 * Sends a GraphQL mutation that passes a shop id, sale id, SKU id and member code, and reads back
 * a type name and an optional message. The four constructor values reach the request in two ways.
 * The variables object writes them into the body built by composeRequestBody, and the query text
 * names the same variables. The parse overloads send the response through responseFieldMapper to
 * Data, which reads the nested SubscribeBackInStock object. Both RESPONSE_FIELDS arrays must list
 * their fields in the same order as the query's selections and arguments.
 */
package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

public data class Android_subscribeBackInStockMutation(
  public val shopId: Int,
  public val saleId: String,
  public val skuId: String,
  public val memberCode: String,
) : Mutation<Android_subscribeBackInStockMutation.Data, Android_subscribeBackInStockMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // These names must match the $-prefixed variables declared in QUERY_DOCUMENT, or the
        // server receives an unset variable.
        writer.writeInt("shopId", shopId)
        writer.writeString("saleId", saleId)
        writer.writeString("skuId", skuId)
        writer.writeString("memberCode", memberCode)
      }
    }

    // Returns a new map on each call, with the same four keys the marshaller writes.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["shopId"] = shopId
      result["saleId"] = saleId
      result["skuId"] = skuId
      result["memberCode"] = memberCode
      return result
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data serves as both the raw and the wrapped data type, so it is returned unchanged.
   */
  override fun wrapData(data: Android_subscribeBackInStockMutation.Data?):
      Android_subscribeBackInStockMutation.Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  /**
   * The parser reads the JSON and builds Data through this operation's responseFieldMapper.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer and hands them to the BufferedSource overload.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Passes autoPersistQueries false and withQueryDocument true, so the full query text goes into
   * the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  public data class Data(
    public val subscribeBackInStock: SubscribeBackInStock?,
  ) : Operation.Data {
    // A null subscribeBackInStock gives a null marshaller through the safe call, so the field is
    // written as null.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], subscribeBackInStock?.marshaller())
    }

    public companion object {
      /**
       * The arguments mirror the query, and the saleId variable fills the salePageId input field.
       * The true flag marks the field as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("subscribeBackInStock", "subscribeBackInStock", mapOf<String, Any>(
          "shopId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "shopId"
          ),
          "input" to mapOf<String, Any>(
            "memberCode" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "memberCode"
            ),
            "salePageId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "saleId"
            ),
            "skuId" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "skuId"
            )
          )
        ), true, emptyList())
      )

      public operator fun invoke(reader: ResponseReader): Android_subscribeBackInStockMutation.Data =
          reader.run {
        // The lambda runs only when the object is present; a null field leaves
        // subscribeBackInStock null.
        val subscribeBackInStock = readObject<SubscribeBackInStock>(RESPONSE_FIELDS[0]) { responseReader ->
          SubscribeBackInStock(responseReader)
        }
        Data(subscribeBackInStock = subscribeBackInStock)
      }

      public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }
  }

  public data class SubscribeBackInStock(
    public val __typename: String = "BackInStockResponse",
    public val message: String?,
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], message)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, emptyList()),
        ResponseField.forString("message", "message", null, true, emptyList())
      )

      public operator fun invoke(reader: ResponseReader): Android_subscribeBackInStockMutation.SubscribeBackInStock
          = reader.run {
        // __typename is declared non-null, so the !! throws a NullPointerException if the response
        // has no value for it. message may be null.
        SubscribeBackInStock(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          message = readString(RESPONSE_FIELDS[1])
        )
      }

      public fun Mapper(): ResponseFieldMapper<SubscribeBackInStock> = ResponseFieldMapper { responseReader ->
        invoke(responseReader)
      }
    }
  }

  public companion object {
    /**
     * Fixed string returned by operationId().
     */
    public const val OPERATION_ID: String =
        "159dd5fd30aa3c46031b6b9c3bfa3f6fd40687e3173849a84b8d97773cb1f27f"

    /**
     * ${'$'} yields a literal dollar sign, because a bare $ would begin a Kotlin string template.
     * trimMargin strips the leading | before the text is minified.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation android_subscribeBackInStock(${'$'}shopId: Int!, ${'$'}saleId: String!, ${'$'}skuId: String!, ${'$'}memberCode: String!) {
      |  subscribeBackInStock(shopId: ${'$'}shopId, input: {memberCode: ${'$'}memberCode, salePageId: ${'$'}saleId, skuId: ${'$'}skuId}) {
      |    __typename
      |    message
      |  }
      |}
      """.trimMargin()
    )

    public val OPERATION_NAME: OperationName = object : OperationName {
      // Matches the operation name declared in QUERY_DOCUMENT.
      override fun name(): String = "android_subscribeBackInStock"
    }
  }
}
