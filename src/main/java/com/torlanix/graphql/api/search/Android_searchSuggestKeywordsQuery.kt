/*
 * Defines an Apollo GraphQL query that sends a shop id and a typed keyword and reads back a list
 * of suggested search terms, nested as Data, then Search, then SuggestKeyword, then a list of
 * SuggestKeyword1 items that each hold termText. The constructor arguments become the request
 * variables, and composeRequestBody turns the query into the request body. Every parse overload
 * ends in SimpleOperationResponseParser, which calls responseFieldMapper and so Data.invoke. Each
 * nested type then reads its own RESPONSE_FIELDS in array order. The marshallers write the same
 * fields back out in that same order.
 */
package com.torlanix.graphql.api.search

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
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class Android_searchSuggestKeywordsQuery(
    val shopId: Int,
    val keyword: String
) : Query<Android_searchSuggestKeywordsQuery.Data, Android_searchSuggestKeywordsQuery.Data, Operation.Variables> {
    @Transient
    private val variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // These keys must match the $shopId and $keyword names declared in QUERY_DOCUMENT and
            // the variableName entries in Search.RESPONSE_FIELDS.
            val result = mutableMapOf<String, Any?>()
            result["shopId"] = shopId
            result["keyword"] = keyword
            return result
        }

        // Writes the same two values into the request's variables object. Both are non-null Kotlin
        // types, which matches the Int! and String! declarations.
        override fun marshaller() = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("keyword", keyword)
        }
    }

    /**
     * Data is both the parsed type and the exposed type, so it is passed through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { reader -> Data.invoke(reader) }
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // With false and true, the body carries the full query document and the persisted-query
        // hash is not requested.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Lets a caller choose whether to ask for a persisted query keyed by OPERATION_ID and whether
     * to include the document text.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )
    }

    /**
     * Fills in the default adapters. Every field here is Int or String, so no custom scalar
     * adapter is needed.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Copies the bytes into an okio Buffer so ByteString input takes the same BufferedSource
        // path as streamed input.
        val buf = Buffer()
        buf.write(byteString)
        return parse(buf, scalarTypeAdapters)
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    /**
     * Root of the response. search may be null because its ResponseField is marked optional.
     */
    data class Data(
        val search: Search?
    ) : Operation.Data {

        /**
         * If search is null, a null object is written for the field instead of nested data.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], search?.marshaller())
        }

        companion object {
            /**
             * The array index is the contract: invoke and marshaller both address the fields by
             * position, so reordering here changes what they read and write.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = run {
                arrayOf(
                    ResponseField.forObject("search", "search", null, true, null)
                )
            }

            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    search = reader.readObject(RESPONSE_FIELDS[0]) {
                        Search(it)
                    }
                )
            }

            /**
             * Gives the same result as calling invoke. responseFieldMapper calls Data.invoke
             * directly and does not go through this.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }
        }
    }

    /**
     * The __typename default only applies when building an instance by hand. invoke always passes
     * the value read from the response.
     */
    data class Search(
        val __typename: String = "SearchModule",
        val suggestKeyword: SuggestKeyword
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], suggestKeyword.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = run {
                // These arguments refer to operation variables by name, not to literal values, so
                // each variableName must stay in step with a key in valueMap.
                val suggestKeywordArguments: Map<String, Any> =
                    mapOf(
                        "shopId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "shopId"
                        ),
                        "keyword" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "keyword"
                        )
                    )

                arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject(
                        "suggestKeyword",
                        "suggestKeyword",
                        suggestKeywordArguments,
                        false,
                        null
                    )
                )
            }

            /**
             * Both fields are non-optional. A null in the response makes !! throw a
             * NullPointerException, which aborts the parse.
             */
            operator fun invoke(reader: ResponseReader): Search {
                return Search(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    suggestKeyword = reader.readObject(RESPONSE_FIELDS[1]) {
                        SuggestKeyword(it)
                    }!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Search> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }
        }
    }

    data class SuggestKeyword(
        val __typename: String = "SuggestKeywordResponse",
        val suggestKeywords: List<SuggestKeyword1>
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The null check only guards the writer's callback type. suggestKeywords itself is
            // non-null, and each element writes its own fields.
            writer.writeList(RESPONSE_FIELDS[1], suggestKeywords) { it: List<SuggestKeyword1>?, listItemWriter ->
                if (it != null) {
                    it.forEach { listItemWriter.writeObject(it.marshaller()) }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = run {
                arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forList(
                        "suggestKeywords",
                        "suggestKeywords",
                        null,
                        false,
                        null
                    )
                )
            }

            /**
             * Both the list and each element must be non-null. For example,
             * [{"__typename":"SuggestKeyword","termText":"shoe"}] becomes a list with one
             * SuggestKeyword1 whose termText is "shoe". An empty array gives an empty list, and
             * any null element throws.
             */
            operator fun invoke(reader: ResponseReader): SuggestKeyword {
                return SuggestKeyword(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    suggestKeywords = reader.readList(RESPONSE_FIELDS[1]) { listItemReader ->
                        listItemReader.readObject { SuggestKeyword1(it) }
                    }!!.map { it!! }
                )
            }

            fun Mapper(): ResponseFieldMapper<SuggestKeyword> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }
        }

    }

    /**
     * Leaf type: termText is the suggestion string that is returned for display.
     */
    data class SuggestKeyword1(
        val __typename: String = "SuggestKeyword",
        val termText: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], termText)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = run {
                arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("termText", "termText", null, false, null)
                )
            }

            operator fun invoke(reader: ResponseReader): SuggestKeyword1 {
                return SuggestKeyword1(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    termText = reader.readString(RESPONSE_FIELDS[1])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<SuggestKeyword1> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }
        }
    }

    companion object {
        /**
         * Fixed identifier returned by operationId. It is passed to the request composer for
         * persisted-query requests.
         */
        const val OPERATION_ID: String =
            "bfaf9da93295e3eca718405410c2aedfea10950c62d4f42f6eaab10651b93b4a"
        /**
         * ${'$'} puts a literal dollar sign in the text, because a bare $ in a Kotlin raw string
         * would start a template. trimMargin strips everything up to the | prefixes, and minify
         * then squeezes out whitespace before the text is sent.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
                |query android_searchSuggestKeywords(${'$'}shopId: Int!, ${'$'}keyword: String!) {
                |  search {
                |    __typename
                |    suggestKeyword(shopId: ${'$'}shopId, keyword: ${'$'}keyword) {
                |      __typename
                |      suggestKeywords {
                |        __typename
                |        termText
                |      }
                |    }
                |  }
                |}
            """.trimMargin()
        )
        /**
         * Must match the operation name declared in QUERY_DOCUMENT, android_searchSuggestKeywords.
         */
        val OPERATION_NAME = object : OperationName {
            override fun name(): String {
                return "android_searchSuggestKeywords"
            }
        }
    }
}
