package com.torlanix.graphql.api

import com.torlanix.graphql.api.type.CustomType
import j5.AttributesWrapper
import java.io.IOException
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.internal.ResponseReader
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only shopId varies per request; everything else in the query is fixed.
 */
data class GetCmsHeaderQuery(
        val shopId: Int
) : Query<GetCmsHeaderQuery.Data, GetCmsHeaderQuery.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Sends the full query text and never uses persisted-query hashing, unlike the three-argument
     * overload below.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
    )

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader -> Data(responseReader) }
    }

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            return mutableMapOf<String, Any?>().apply {
                put("shopId", shopId)
            }
        }

        override fun marshaller(): InputFieldMarshaller {
            // shopId is written as an Int to match the "$shopId: Int!" declaration in
            // QUERY_DOCUMENT.
            return InputFieldMarshaller { writer ->
                writer.writeInt("shopId", shopId)
            }
        }
    }

    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
    )

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh Buffer so the ByteString overload shares the stream parsing
     * path.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().apply { write(byteString) }, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    data class Data(
            val cmsTheme: CmsTheme?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], cmsTheme?.marshaller())
        }

        companion object {
            /**
             * The arguments map must mirror QUERY_DOCUMENT: shopId comes from the operation
             * variable, while pageName "index" and device "app" are fixed literals, so this query
             * only ever fetches the app index page theme.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("cmsTheme", "cmsTheme", mapOf<String, Any>(
                            "shopId" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "shopId"
                            ),
                            "pageName" to "index",
                            "device" to "app"
                    ), true, emptyList())
            )

            operator fun invoke(reader: ResponseReader) = Data(
                    cmsTheme = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                        CmsTheme(reader)
                    }
            )

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { responseReader -> Data(responseReader) }
            }
        }
    }

    data class CmsTheme(
            val __typename: String = "CmsTheme",
            val header: Header?,
            val imageRoutePath: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], header?.marshaller())
            writer.writeString(RESPONSE_FIELDS[2], imageRoutePath)
        }

        companion object {
            /**
             * Index order here is relied on by both marshaller and invoke; inserting a field
             * shifts every RESPONSE_FIELDS[n] reference below.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("header", "modules", mapOf<String, Any>(
                            "part" to "header",
                            "first" to "1"
                    ), true, null),
                    ResponseField.forString("imageRoutePath", "imageRoutePath", null, true, null)
            )

            operator fun invoke(reader: ResponseReader) = CmsTheme(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    header = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                        Header(reader)
                    },
                    imageRoutePath = reader.readString(RESPONSE_FIELDS[2])
            )

            fun Mapper(): ResponseFieldMapper<CmsTheme> {
                return ResponseFieldMapper { responseReader -> CmsTheme(responseReader) }
            }
        }

    }

    data class Header(
            val __typename: String = "CmsThemeModules",
            val data: List<Data1?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Both the list and each item are nullable, so null entries are written as null
            // objects and a null list writes no items.
            writer.writeList(RESPONSE_FIELDS[1], data) { list, listItemWriter ->
                list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forList("data", "data", null, true, null)
            )

            operator fun invoke(reader: ResponseReader) = Header(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    data = reader.readList(RESPONSE_FIELDS[1]) { listItemReader ->
                        listItemReader.readObject { reader ->
                            Data1(reader)
                        }
                    }
            )

            fun Mapper(): ResponseFieldMapper<Header> {
                return ResponseFieldMapper { responseReader -> Header(responseReader) }
            }
        }

    }

    data class Data1(
            val __typename: String = "CmsThemeModule",
            val attributes: AttributesWrapper?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast holds because RESPONSE_FIELDS[1] is built with forCustomType; changing that
            // factory call would make this cast throw ClassCastException at marshal time.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, attributes)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("attributes", "attributes", null, true, CustomType.JSON, null)
            )

            operator fun invoke(reader: ResponseReader) = Data1(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    attributes = reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as AttributesWrapper?)

            fun Mapper(): ResponseFieldMapper<Data1> {
                return ResponseFieldMapper { responseReader -> Data1(responseReader) }
            }
        }

    }

    companion object {
        /**
         * Identifies this exact query text for persisted-query requests; any edit to
         * QUERY_DOCUMENT needs a matching new id or the server may resolve a different query.
         */
        const val OPERATION_ID = "fa5eda34d92c16c1f41f7795ca910fbdc5a7bcc764d011b6e0a2f6ca00c19957"

        /**
         * The text is minified before sending; field names, aliases and literal arguments must
         * stay in step with the RESPONSE_FIELDS tables.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query getCmsHeader(\$shopId: Int!) {\n" +
                "  cmsTheme(shopId: \$shopId, pageName: \"index\", device: \"app\") {\n" +
                "    __typename\n" +
                "    header: modules(part: \"header\", first: 1) {\n" +
                "      __typename\n" +
                "      data {\n" +
                "        __typename\n" +
                "        attributes\n" +
                "      }\n" +
                "    }\n" +
                "    imageRoutePath\n" +
                "  }\n" +
                "}")

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "getCmsHeader"
        }
    }
}
