/*
 * Defines an Apollo GraphQL query that fetches the back-in-stock subscription total for one shop
 * and member code. The constructor properties feed the variables object, which exposes them both
 * as a map and through a marshaller. Request bodies are built by OperationRequestBodyComposer from
 * this object. Every parse overload ends in SimpleOperationResponseParser, which calls
 * responseFieldMapper to build Data, and Data in turn reads a nullable BackInStock. The companion
 * constants supply the operation id, the minified document and the operation name that travel with
 * each request.
 */
package com.torlanix.graphql.api.backinstock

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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class Android_getBackInStockCountQuery(
    val shopId: Int,
    val memberCode: String
) : Query<Android_getBackInStockCountQuery.Data, Android_getBackInStockCountQuery.Data, Operation.Variables> {
    
    override fun operationId(): String = OPERATION_ID
    
    override fun queryDocument(): String = QUERY_DOCUMENT
    
    override fun name(): OperationName = OPERATION_NAME
    
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Passes autoPersistQueries as false and withQueryDocument as true, so the body carries
        // the full query text; only the scalar adapters are chosen by the caller.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }
    
    override fun composeRequestBody(): ByteString {
        // Same fixed flags as the overload above, but with the library's default scalar adapters.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }
    
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // The caller's flags are passed straight through, so this is the only overload that can
        // leave the query document out of the body.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }
    
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }
    
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Writes the bytes into an okio Buffer so byte input reuses the BufferedSource parser
        // above.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }
    
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }
    
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }
    
    /**
     * Data serves as both the raw and the wrapped result type, so it is returned unchanged,
     * including null.
     */
    override fun wrapData(data: Data?): Data? = data
    
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                // Resolves to the companion invoke operator of Data, so this mapper and
                // Data.Mapper build the result the same way.
                return Data(responseReader)
            }
        }
    }
    
    override fun variables(): Operation.Variables = variables
    
    /**
     * Marks the backing field transient for JVM serialization. Data class equality and hashing use
     * only shopId and memberCode, so this object never takes part in them.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // The keys must match the $shopId and $memberCode names declared in QUERY_DOCUMENT and
            // in the argument map at 114.
            return mapOf(
                "shopId" to shopId,
                "memberCode" to memberCode
            )
        }
        
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // writeInt and writeString match the Int! and String! types in the document;
                    // neither value can be null here.
                    writer.writeInt("shopId", shopId)
                    writer.writeString("memberCode", memberCode)
                }
            }
        }
    }
    
    data class Data(
        val backInStock: BackInStock?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // When backInStock is null, a null marshaller is passed, so the field is
                    // written as null rather than skipped.
                    writer.writeObject(RESPONSE_FIELDS[0], this@Data.backInStock?.marshaller())
                }
            }
        }
        
        companion object {
            /**
             * Arguments refer to the operation variables by name instead of literal values, and
             * the true flag marks backInStock as nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("backInStock", "backInStock", mapOf(
                    "shopId" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "shopId"
                    ),
                    "memberCode" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "memberCode"
                    )
                ), true, null)
            )
            
            // Reads the query result from a response
            operator fun invoke(reader: ResponseReader): Data {
                // The lambda receives a reader scoped to the nested object, and BackInStock's
                // invoke operator builds the entry from it.
                val backInStock = reader.readObject<BackInStock>(RESPONSE_FIELDS[0]) { reader ->
                    BackInStock(reader)
                }
                return Data(backInStock)
            }
            
            /**
             * Offers the same mapping as responseFieldMapper for callers that have no query
             * instance.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return object : ResponseFieldMapper<Data> {
                    override fun map(responseReader: ResponseReader): Data {
                        return Data(responseReader)
                    }
                }
            }
        }
    }
    
    data class BackInStock(
        val __typename: String = "BackInStock",
        val totalSubscribedCount: Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], this@BackInStock.__typename)
                    // writeInt accepts a null count, which matches the nullable declaration at
                    // 161.
                    writer.writeInt(RESPONSE_FIELDS[1], this@BackInStock.totalSubscribedCount)
                }
            }
        }
        
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("totalSubscribedCount", "totalSubscribedCount", null, true, null)
            )
            
            // Reads a back-in-stock entry from a response
            operator fun invoke(reader: ResponseReader): BackInStock {
                // The !! throws a NullPointerException if the response lacks __typename, which the
                // field list declares non-null.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val totalSubscribedCount = reader.readInt(RESPONSE_FIELDS[1])
                return BackInStock(__typename, totalSubscribedCount)
            }
            
            fun Mapper(): ResponseFieldMapper<BackInStock> {
                return object : ResponseFieldMapper<BackInStock> {
                    override fun map(responseReader: ResponseReader): BackInStock {
                        return BackInStock(responseReader)
                    }
                }
            }
        }
    }
    
    companion object {
        /**
         * Returned by operationId() and passed to the body composer as this operation's
         * identifier.
         */
        const val OPERATION_ID = "027b53c1bf769f2e25d5d5c4e42a3017e59bda0d6f41d59df92dfc824cbd443d"
        
        /**
         * ${'$'} inserts a literal dollar sign inside the raw string, where a bare $ would begin a
         * template; the minifier then shortens the text before it is sent.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""query android_getBackInStockCount(${'$'}shopId: Int!, ${'$'}memberCode: String!) {
  backInStock(shopId: ${'$'}shopId, memberCode: ${'$'}memberCode) {
    __typename
    totalSubscribedCount
  }
}""")
        
        val OPERATION_NAME: OperationName = object : OperationName {
            // Must match the operation name written in QUERY_DOCUMENT.
            override fun name(): String = "android_getBackInStockCount"
        }
    }
}
