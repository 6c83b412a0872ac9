/*
 * Defines one GraphQL query that, for a shop and a keyword, fetches the matching category tree
 * along with the shop's pay types and shipping types, and converts it to and from the wire formats
 * of the Apollo runtime. On the way out, the Variables object writes shopId, keyword and, only
 * when defined, queryOpts, and composeRequestBody hands this query and QUERY_DOCUMENT to
 * OperationRequestBodyComposer. On the way back, every parse overload ends in
 * SimpleOperationResponseParser, which calls responseFieldMapper and so Data.invoke. That builds
 * Search, then Category and PayTypeAndShippingType, each reading its fields by index from its own
 * RESPONSE_FIELDS array. Each nested class has a marshaller that writes the same fields back in
 * the same order, so reading and writing must be changed together when a field is added or
 * removed.
 */
package com.torlanix.graphql.api.search

import com.torlanix.graphql.api.fragment.PayTypeAndShippingTypeListResponse
import com.torlanix.graphql.api.fragment.SearchCategoryResultResponse
import com.torlanix.graphql.api.type.SearchQueryOptions

import java.io.IOException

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
 * queryOpts defaults to an unset Input, so callers that leave it out send only shopId and keyword.
 */
data class Android_searchFiltersQuery(
        val shopId: Int,
        val keyword: String,
        val queryOpts: Input<SearchQueryOptions?> = Input.absent()
) : Query<Android_searchFiltersQuery.Data, Android_searchFiltersQuery.Data, Operation.Variables> {
    // Variables read this query's properties anew each time they are marshalled or mapped.
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Writes the variables in a fixed order; shopId and keyword are non-null in the document
        // ($shopId: Int!, $keyword: String!), so both are written on every call.
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            @Throws(IOException::class)
            override fun marshal(writer: com.apollographql.apollo.api.internal.InputFieldWriter) {
                writer.writeInt("shopId", this@Android_searchFiltersQuery.shopId)
                writer.writeString("keyword", this@Android_searchFiltersQuery.keyword)
                // queryOpts is sent only when its Input flag b is set; otherwise the key is left out
                // entirely, so an unset option and an explicit null stay distinguishable to the
                // server.
                if (this@Android_searchFiltersQuery.queryOpts.defined) {
                    // A non-null SearchQueryOptions writes its own fields through its marshaller
                    // as a nested object; Input.optional(null) still writes the key, with a null
                    // value.
                    writer.writeObject("queryOpts", this@Android_searchFiltersQuery.queryOpts.value?.marshaller())
                }
            }
        }

        // Builds a LinkedHashMap, so entries keep insertion order; for shopId = 5, keyword =
        // "shoe" and queryOpts absent, the result is {shopId=5, keyword=shoe} with no queryOpts
        // key.
        override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
                    put("shopId", this@Android_searchFiltersQuery.shopId)
                    put("keyword", this@Android_searchFiltersQuery.keyword)
                    if (this@Android_searchFiltersQuery.queryOpts.defined)
                        // Stores the SearchQueryOptions object itself (or null), not its
                        // marshalled fields as the marshaller above does.
                        put("queryOpts", this@Android_searchFiltersQuery.queryOpts.value)
                }
    }

    /**
     * Returns the constant from the companion, so the id is the same whatever the variable values
     * are.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Operation.Variables = variables

    /**
     * Data is both the raw and the wrapped result type, so the value is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Creates a new mapper on each call; its map delegates to Data.invoke, the root of the whole
     * read tree.
     */
    override fun responseFieldMapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> = object : com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> {
        override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader): Data = Data.invoke(responseReader)
    }

    /**
     * Every other parse overload ends here; the parser reads the JSON response and uses
     * responseFieldMapper to build Data from it.
     */
    @Throws(IOException::class)
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Copy the bytes into a buffer so they can be read as a source.
        val buffer = Buffer()
        buffer.write(byteString)
        return parse(buffer, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: okio.BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Passes autoPersistQueries = false and withQueryDocument = true, so the body carries the full
     * minified QUERY_DOCUMENT text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Uses the default scalar adapters in ScalarTypeAdapters.DEFAULT, so custom scalars need the overload that takes
     * adapters.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose both flags; with withQueryDocument = false the body leaves out the
     * document text, and autoPersistQueries selects the persisted-query form of the request.
     */
    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    companion object {
        const val OPERATION_ID: String = "d410170f56176b95a831f01299c5f2516726a22bcb17e455d7196a92ff75d638"

        // Minified once, when the companion is initialized. The backslash before each $ keeps
        // Kotlin from treating $shopId and the others as string templates. $queryOpts has no !,
        // which matches its optional Input. Both fragment definitions are appended after the query
        // because the Fragments classes below read them.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query android_searchFilters(\$shopId: Int!, \$keyword: String!, \$queryOpts: SearchQueryOptions) {\n  search {\n    __typename\n    category(shopId: \$shopId, keyword: \$keyword, queryOption: \$queryOpts) {\n      __typename\n      ...SearchCategoryResultResponse\n    }\n    payTypeAndShippingType(shopId: \$shopId) {\n      __typename\n      ...PayTypeAndShippingTypeListResponse\n    }\n  }\n}\nfragment SearchCategoryResultResponse on SearchCategoryResultResponse {\n  __typename\n  categories {\n    __typename\n    id\n    name\n    sort\n    count\n    childCategories {\n      __typename\n      id\n      name\n      sort\n      count\n    }\n  }\n  totalSize\n}\nfragment PayTypeAndShippingTypeListResponse on PayTypeAndShippingTypeListResponse {\n  __typename\n  payTypes {\n    __typename\n    typeDef\n    typeDesc\n  }\n  shippingTypes {\n    __typename\n    typeDef\n    typeDesc\n  }\n}")

        // Names the operation android_searchFilters, the same name the document declares after the
        // query keyword.
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_searchFilters"
        }
    }

    /**
     * Root of the result; search is its only field, and it may be null.
     */
    data class Data(
            val search: Search?
    ) : Operation.Data {
        override fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
            override fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
                // Writes null for search when it is null; otherwise the marshaller of Search
                // writes the nested object.
                writer.writeObject(RESPONSE_FIELDS[0], this@Data.search?.marshaller())
            }
        }

        companion object {
            /**
             * The fourth argument, true, marks search as optional, which matches the nullable
             * property.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forObject("search", "search", null, true, null))

            /**
             * Mapper and invoke give the same result; Mapper wraps invoke for callers that need a
             * ResponseFieldMapper object.
             */
            fun Mapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> = object : com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> {
                override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader): Data = Data.invoke(responseReader)
            }

            operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Data {
                // readObject calls the lambda with a reader scoped to the search object; when
                // search is null in the response, the result is null. Example: {"search": null}
                // gives Data(search = null).
                val search = reader.readObject<Search>(Data.RESPONSE_FIELDS[0]) { reader ->
                    com.torlanix.graphql.api.search.Android_searchFiltersQuery.Search.invoke(reader)
                }
                return com.torlanix.graphql.api.search.Android_searchFiltersQuery.Data(
                            search = search)
            }
        }
    }

    /**
     * Holds the two sibling results under search; both children are non-null, unlike Data.search.
     */
    data class Search(
            val __typename: String = "SearchModule",
            val category: Category,
            val payTypeAndShippingType: PayTypeAndShippingType
    ) {
        fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
            override fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
                // Writes in RESPONSE_FIELDS order (__typename, category, payTypeAndShippingType),
                // the same indexes invoke reads.
                writer.writeString(RESPONSE_FIELDS[0], this@Search.__typename)
                writer.writeObject(RESPONSE_FIELDS[1], this@Search.category.marshaller())
                writer.writeObject(RESPONSE_FIELDS[2], this@Search.payTypeAndShippingType.marshaller())
            }
        }

        companion object {
            /**
             * The index order here is shared by invoke and marshaller: 0 is __typename, 1 is
             * category, 2 is payTypeAndShippingType. Each argument map ties a GraphQL argument to
             * an operation variable; queryOption takes its value from the variable named
             * queryOpts, not from one named queryOption.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forObject("category", "category", mapOf(Pair("shopId", mapOf(Pair("kind", "Variable"),Pair("variableName", "shopId"))),Pair("keyword", mapOf(Pair("kind", "Variable"),Pair("variableName", "keyword"))),Pair("queryOption", mapOf(Pair("kind", "Variable"),Pair("variableName", "queryOpts")))), false, null),
                        ResponseField.forObject("payTypeAndShippingType", "payTypeAndShippingType", mapOf(Pair("shopId", mapOf(Pair("kind", "Variable"),Pair("variableName", "shopId")))), false, null))

            fun Mapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Search> = object : com.apollographql.apollo.api.internal.ResponseFieldMapper<Search> {
                override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader): Search = Search.invoke(responseReader)
            }

            operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Search {
                // The !! throws NullPointerException if the response has no __typename; the field
                // is declared non-optional (false) above.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // category and payTypeAndShippingType are declared non-null, so a null for either
                // in the response throws NullPointerException here instead of producing a partial
                // Search.
                val category = reader.readObject<Category>(Search.RESPONSE_FIELDS[1]) { reader ->
                    com.torlanix.graphql.api.search.Android_searchFiltersQuery.Category.invoke(reader)
                }!!
                val payTypeAndShippingType = reader.readObject<PayTypeAndShippingType>(Search.RESPONSE_FIELDS[2]) { reader ->
                    com.torlanix.graphql.api.search.Android_searchFiltersQuery.PayTypeAndShippingType.invoke(reader)
                }!!
                // Builds the object with the __typename that was read, so the default
                // "SearchModule" applies only when a Search is built in code.
                return com.torlanix.graphql.api.search.Android_searchFiltersQuery.Search(
                            __typename = __typename,
                            category = category,
                            payTypeAndShippingType = payTypeAndShippingType)
            }
        }
    }

    /**
     * Wraps the category search result; its data lives in the SearchCategoryResultResponse
     * fragment held in fragments.
     */
    data class Category(
            val __typename: String = "SearchCategoryResultResponse",
            val fragments: Fragments
    ) {
        fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
            override fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], this@Category.__typename)
                // The fragment writes into the same writer, so its fields sit beside __typename in
                // one flat object rather than under a nested key.
                this@Category.fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forString("__typename", "__typename", null, false, null))

            fun Mapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Category> = object : com.apollographql.apollo.api.internal.ResponseFieldMapper<Category> {
                override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader): Category = Category.invoke(responseReader)
            }

            operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Category {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Passes the same reader, not a nested one: the fragment's fields are read from
                // the category object itself, which mirrors how marshaller flattens them.
                val fragments = Fragments.invoke(reader)
                return com.torlanix.graphql.api.search.Android_searchFiltersQuery.Category(
                            __typename = __typename,
                            fragments = fragments)
            }
        }

        /**
         * Holds the one fragment spread on Category; the fragment type carries the categories,
         * childCategories and totalSize fields named in the document.
         */
        data class Fragments(
                val searchCategoryResultResponse: SearchCategoryResultResponse
        ) {
            fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
                override fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
                    // writeFragment lets the fragment's own marshaller add its fields to the
                    // current object.
                    writer.writeFragment(this@Fragments.searchCategoryResultResponse.marshaller())
                }
            }

            companion object {
                /**
                 * With an empty condition list, the fragment is read whatever __typename the
                 * object carries.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                            ResponseField.forFragment("__typename", "__typename", emptyList()))

                fun Mapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Fragments> = object : com.apollographql.apollo.api.internal.ResponseFieldMapper<Fragments> {
                    override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader): Fragments = Fragments.invoke(responseReader)
                }

                operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Fragments {
                    // The !! throws NullPointerException if the fragment reader yields null, so
                    // the fragment must be present for the parse to succeed.
                    val searchCategoryResultResponse = reader.readFragment<SearchCategoryResultResponse>(Fragments.RESPONSE_FIELDS[0]) { reader ->
                        SearchCategoryResultResponse.invoke(reader)
                    }!!
                    return com.torlanix.graphql.api.search.Android_searchFiltersQuery.Category.Fragments(
                            searchCategoryResultResponse = searchCategoryResultResponse)
                }
            }
        }
    }

    /**
     * Mirrors Category for the payTypeAndShippingType field: __typename plus one fragment read
     * from the same object.
     */
    data class PayTypeAndShippingType(
            val __typename: String = "PayTypeAndShippingTypeListResponse",
            val fragments: Fragments
    ) {
        fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
            override fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], this@PayTypeAndShippingType.__typename)
                // As in Category, the fragment's fields are written flat, after __typename.
                this@PayTypeAndShippingType.fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forString("__typename", "__typename", null, false, null))

            fun Mapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<PayTypeAndShippingType> = object : com.apollographql.apollo.api.internal.ResponseFieldMapper<PayTypeAndShippingType> {
                override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader): PayTypeAndShippingType = PayTypeAndShippingType.invoke(responseReader)
            }

            operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): PayTypeAndShippingType {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Reads the fragment from this same reader, so payTypes and shippingTypes come
                // straight from the payTypeAndShippingType object.
                val fragments = Fragments.invoke(reader)
                return com.torlanix.graphql.api.search.Android_searchFiltersQuery.PayTypeAndShippingType(
                            __typename = __typename,
                            fragments = fragments)
            }
        }

        /**
         * Holds the PayTypeAndShippingTypeListResponse fragment, which carries the payTypes and
         * shippingTypes lists with typeDef and typeDesc.
         */
        data class Fragments(
                val payTypeAndShippingTypeListResponse: PayTypeAndShippingTypeListResponse
        ) {
            fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
                override fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
                    writer.writeFragment(this@Fragments.payTypeAndShippingTypeListResponse.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                            ResponseField.forFragment("__typename", "__typename", emptyList()))

                fun Mapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Fragments> = object : com.apollographql.apollo.api.internal.ResponseFieldMapper<Fragments> {
                    override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader): Fragments = Fragments.invoke(responseReader)
                }

                operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Fragments {
                    // Applies the same non-null rule as Category.Fragments: a null fragment result
                    // throws NullPointerException here.
                    val payTypeAndShippingTypeListResponse = reader.readFragment<PayTypeAndShippingTypeListResponse>(Fragments.RESPONSE_FIELDS[0]) { reader ->
                        PayTypeAndShippingTypeListResponse.invoke(reader)
                    }!!
                    return com.torlanix.graphql.api.search.Android_searchFiltersQuery.PayTypeAndShippingType.Fragments(
                            payTypeAndShippingTypeListResponse = payTypeAndShippingTypeListResponse)
                }
            }
        }
    }
}
