/*
 * Defines one GraphQL query that fetches a shop's hot search keywords and turns the server's reply
 * into typed objects. composeRequestBody builds the request from QUERY_DOCUMENT, the operation
 * name and id, and the variables object, which reads shopId and maxCount from this query. parse
 * hands the reply to SimpleOperationResponseParser, which reaches Data.Mapper through
 * responseFieldMapper and then descends Data, Search and HotKeyword. Each class reads and writes
 * fields by position in its own RESPONSE_FIELDS array, so the array order, the reader calls and
 * the marshaller calls must stay aligned.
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
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.ByteString

/**
 * shopId is always sent; maxCount defaults to an absent Input, so a query built with only a shop
 * id omits maxCount from the request.
 */
data class Android_searchHotKeywordsQuery(
    val shopId: Int,
    val maxCount: Input<Int> = Input.absent()
) : Query<Android_searchHotKeywordsQuery.Data, Android_searchHotKeywordsQuery.Data, Operation.Variables> {

    companion object {
        const val OPERATION_ID: String = "cde485306a7ef4a1190d911e148a344bc8e1300a1c33adf8e52437b2cf650573"
        /**
         * Each ${'$'} produces a literal dollar sign rather than Kotlin interpolation, so the text
         * keeps the GraphQL variable references $shopId and $maxCount; the result is minified once
         * when the companion loads.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        query android_searchHotKeywords(${'$'}shopId: Int!, ${'$'}maxCount: Int) {
          search {
            __typename
            hotKeyword(shopId: ${'$'}shopId, maxCount: ${'$'}maxCount) {
              __typename
              keywords
            }
          }
        }
        """.trimIndent())
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_searchHotKeywords"
        }
    }

    /**
     * Data serves as both the raw and the wrapped result type, so the parsed value is passed
     * through unchanged.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    data class Data(
        val search: Search?
    ) : Operation.Data {

        /**
         * When search is null, null is passed as the nested marshaller and the field is written as
         * null.
         */
        override fun marshaller() = com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
            it.writeObject(RESPONSE_FIELDS[0], search?.marshaller())
        }

        override fun toString() = "Data(search=$search)"

        companion object {
            /**
             * The fourth argument, true, marks search as optional, which is why Data.search is
             * nullable and Data.invoke has no non-null assertion.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject(
                "search",
                "search",
                null,
                true,
                null
            )
            )

            fun Mapper() = com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> {
                Data(it)
            }

            /**
             * readObject runs the block with a nested reader for the search object; a missing or
             * null search yields a null property.
             */
            operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader) = Data(
                search = reader.readObject<Search>(RESPONSE_FIELDS[0]) {
                    Search(it)
                }
            )
        }
    }

    /**
     * The __typename default applies only when a Search is built directly; parsing always replaces
     * it with the value read from the response.
     */
    data class Search(
        val __typename: String = "SearchModule",
        val hotKeyword: HotKeyword
    ) {

        fun marshaller() = com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeObject(RESPONSE_FIELDS[1], hotKeyword.marshaller())
        }

        override fun toString(): kotlin.String {
            return "Search(__typename=$__typename, hotKeyword=$hotKeyword)"
        }

        companion object {
            /**
             * The argument map binds hotKeyword's shopId and maxCount to variables of the same
             * names, so these names must match the keys written by valueMap and the marshaller
             * below.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString(
                "__typename",
                "__typename",
                null,
                false,
                null
            ), ResponseField.forObject(
                "hotKeyword",
                "hotKeyword",
                mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "maxCount" to mapOf("kind" to "Variable", "variableName" to "maxCount")),
                false,
                null
            )
            )

            fun Mapper() = com.apollographql.apollo.api.internal.ResponseFieldMapper<Search> {
                Search(it)
            }

            /**
             * Both fields are declared non-optional, so the !! assertions throw
             * NullPointerException if the server omits them, and a parsed Search never lacks a
             * hotKeyword.
             */
            operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader) = Search(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                hotKeyword = reader.readObject<HotKeyword>(RESPONSE_FIELDS[1]) {
                    HotKeyword(it)
                }!!
            )
        }
    }

    /**
     * Holds the keyword list returned for the shop.
     */
    data class HotKeyword(
        val __typename: String = "HotKeywordResponse",
        val keywords: List<String>
    ) {

        fun marshaller() = com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            // the block receives the whole list and writes each keyword
            it.writeList(RESPONSE_FIELDS[1], keywords) { value, listItemWriter ->
                value?.forEach { item ->
                    listItemWriter.writeString(item)
                }
            }
        }

        override fun toString(): kotlin.String {
            return "HotKeyword(__typename=$__typename, keywords=$keywords)"
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString(
                "__typename",
                "__typename",
                null,
                false,
                null
            ), ResponseField.forList(
                "keywords",
                "keywords",
                null,
                false,
                null
            )
            )

            fun Mapper() = com.apollographql.apollo.api.internal.ResponseFieldMapper<HotKeyword> {
                HotKeyword(it)
            }

            /**
             * The list and each of its elements are asserted non-null: a null keywords field or a
             * single null element such as ["a", null] throws, while an empty list parses as an
             * empty list.
             */
            operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader) = HotKeyword(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                keywords = reader.readList<String>(RESPONSE_FIELDS[1]) {
                    // Each list item is read as a plain string.
                    it.readString()
                }!!.map { it!! }
            )
        }
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Parsing starts from the root Data mapper, which then descends into Search and HotKeyword.
     */
    override fun responseFieldMapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> {
        return Data.Mapper()
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    /**
     * All request-body overloads end here, passing this query so the composer can read its
     * document, name, id and variables.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * With false and true, the body skips automatic persisted queries and includes the full query
     * document.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) =
        composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody() =
        composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource) =
        parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * The bytes are copied into an okio Buffer so that the BufferedSource overload does the
     * parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) =
        parse(Buffer().apply { write(byteString) }, scalarTypeAdapters)

    override fun parse(byteString: ByteString) =
        parse(byteString, ScalarTypeAdapters.DEFAULT)

    @Transient
    private val variables = object : Operation.Variables() {
        // For example, shopId 7 with maxCount defined as 5 gives {shopId=7, maxCount=5}, while
        // shopId 7 with maxCount absent gives {shopId=7}.
        override fun valueMap() = mutableMapOf<String, Any?>().apply {
            put("shopId", shopId)
            // maxCount is sent only when its second field is set, so the default Input(null, false)
            // leaves it out of the request and the server applies its own default, while Input(null,
            // true) would send an explicit null.
            if (maxCount.defined) {
                put("maxCount", maxCount.value)
            }
        }

        // Writes the same keys under the same condition as valueMap, so both views of the
        // variables agree.
        override fun marshaller() = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            if (maxCount.defined) {
                writer.writeInt("maxCount", maxCount.value)
            }
        }
    }
}
