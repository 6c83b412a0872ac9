/*
 * Defines a GraphQL query for the Apollo client that fetches the favorite list for one shop id and
 * turns the response into typed Kotlin objects. The query object supplies its id, its minified
 * document, its name and a variables object that carries shopId. Request bodies are built by
 * OperationRequestBodyComposer, and responses are parsed by SimpleOperationResponseParser, which
 * calls responseFieldMapper. Data reads the "favorite" list and hands each item to Favorite, whose
 * RESPONSE_FIELDS order must match both its reader and its marshaller. The marshallers run the
 * reverse path, writing the objects back out through a ResponseWriter.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class FavoriteListQuery(val shopId: Int) : Query<FavoriteListQuery.Data, FavoriteListQuery.Data, Operation.Variables> {
    /**
     * Java serialization skips this field because it is marked transient. It keeps no copy of
     * shopId and reads it from the enclosing query on each call.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            // Builds a fresh map with one entry on each call, so shopId = 42 gives {"shopId": 42}.
            val result = mutableMapOf<String, Any>()
            result["shopId"] = this@FavoriteListQuery.shopId
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            // Writes shopId as an Int input named "shopId", which matches the $shopId: Int!
            // declaration in QUERY_DOCUMENT.
            return InputFieldMarshaller { writer ->
                writer.writeInt("shopId", this@FavoriteListQuery.shopId)
            }
        }
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * The data and wrapped-data types are the same here, so parsed data, including null, passes
     * through unchanged.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // The response parser uses this mapper to build Data from the root reader.
        return ResponseFieldMapper<Data> { Data.invoke(it) }
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // The two flags choose between automatic persisted queries and sending the full query
        // document. The overloads below fix them to false and true.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        // Besides the default flags, this overload also uses the default scalar adapters.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Copies the bytes into an okio Buffer so that the BufferedSource overload does the actual
        // parsing.
        val buffer = Buffer()
        buffer.write(byteString)
        return parse(buffer, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Both levels are nullable: the whole list may be absent, and single entries may be null.
     */
    data class Data(val favorite: List<Favorite?>?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeList(RESPONSE_FIELDS[0], favorite) { list: List<Favorite?>?, listItemWriter: ResponseWriter.ListItemWriter ->
                    list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
                }
            }
        }

        companion object {
            // The favorite field takes the shopId query variable as its argument
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forList("favorite", "favorite", mapOf(
                    "shopId" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "shopId"
                    )
                ), true, null)
            )

            /**
             * Wraps invoke for callers that need a ResponseFieldMapper instead of calling the
             * operator directly.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { invoke(it) }
            }

            operator fun invoke(reader: ResponseReader): Data {
                // Each list item is read as an object through Favorite.invoke. The result is null
                // when the field itself is null.
                val favorite = reader.readList<Favorite>(RESPONSE_FIELDS[0]) { listItemReader ->
                    listItemReader.readObject<Favorite> { itemReader ->
                        Favorite.invoke(itemReader)
                    }
                }
                return Data(favorite)
            }
        }
    }

    /**
     * The "FavoriteResult" default for __typename applies only to direct construction. Parsing
     * always passes the value found in the response.
     */
    data class Favorite(
        val __typename: String = "FavoriteResult",
        val salePageId: Int?,
        val title: String?,
        val picUrl: String?,
        val suggestPrice: Double?,
        val price: Double?,
        val shopId: Int?
    ) {
        /**
         * Writes fields in RESPONSE_FIELDS index order. A field added here must also be added to
         * the array and to invoke at the same index.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], salePageId)
                writer.writeString(RESPONSE_FIELDS[2], title)
                writer.writeString(RESPONSE_FIELDS[3], picUrl)
                writer.writeDouble(RESPONSE_FIELDS[4], suggestPrice)
                writer.writeDouble(RESPONSE_FIELDS[5], price)
                writer.writeInt(RESPONSE_FIELDS[6], shopId)
            }
        }

        companion object {
            /**
             * Only __typename is declared non-optional, through the false flag. The other six
             * fields may be null or missing in the response.
             */
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("salePageId", "salePageId", null, true, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("picUrl", "picUrl", null, true, null),
                ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forInt("shopId", "shopId", null, true, null)
            )

            fun Mapper(): ResponseFieldMapper<Favorite> {
                return ResponseFieldMapper { responseReader -> invoke(responseReader) }
            }

            operator fun invoke(reader: ResponseReader): Favorite {
                // Because __typename is non-optional, the !! throws a NullPointerException if the
                // response lacks it. The other fields simply come back null.
                return Favorite(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readInt(RESPONSE_FIELDS[1]),
                    reader.readString(RESPONSE_FIELDS[2]),
                    reader.readString(RESPONSE_FIELDS[3]),
                    reader.readDouble(RESPONSE_FIELDS[4]),
                    reader.readDouble(RESPONSE_FIELDS[5]),
                    reader.readInt(RESPONSE_FIELDS[6])
                )
            }
        }
    }

    companion object {
        /**
         * This fixed identifier is what operationId() returns when request bodies are composed.
         */
        const val OPERATION_ID = "a035b693fcb5263d74c83dd62fdf2009eb12ba7918059b6ec3a2116014553dab"

        /**
         * The backslash before $ stops Kotlin from interpolating it. The selection set lists the
         * same seven fields as Favorite.RESPONSE_FIELDS, and minify removes the layout whitespace.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify("query FavoriteList(\$shopId: Int!) {\n"
                + "  favorite(shopId: \$shopId) {\n"
                + "    __typename\n"
                + "    salePageId\n"
                + "    title\n"
                + "    picUrl\n"
                + "    suggestPrice\n"
                + "    price\n"
                + "    shopId\n"
                + "  }\n"
                + "}")

        /**
         * The name returned here matches the operation name, FavoriteList, declared in
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "FavoriteList"
            }
        }
    }
}
