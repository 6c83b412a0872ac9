/*
 * Describes one GraphQL query, getCmsPageWithHeader, and turns its JSON answer into a tree of
 * immutable data classes. The outer class holds the variables and the query text, and passes
 * parsing and request-body building to Apollo helpers. Reading runs top down: Data.invoke reads
 * cmsTheme, and CmsTheme.invoke reads header, center, imageRoutePath and pageMetaData. Each module
 * or paging entry then reads its __typename and then a shared fragment from the same reader. Every
 * class keeps a private RESPONSE_FIELDS array that both its marshaller and its invoke index by
 * position, so the array order, the read order and the write order must agree with each other and
 * with the selections in QUERY_DOCUMENT.
 */
package com.torlanix.graphql.api.cms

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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import com.torlanix.graphql.api.fragment.CmsModule
import com.torlanix.graphql.api.type.DataArguments
import com.apollographql.apollo.api.Input

/**
 * Apollo operation getCmsPageWithHeader: a CMS page with its header modules and the first page of center modules.
 */
data class GetCmsPageWithHeaderQuery(
    val shopId: Int,
    val pageName: String,
    val pageId: Input<String?> = Input.absent(),
    val appId: Input<String?> = Input.absent(),
    val args: Input<DataArguments?> = Input.absent()
) : Query<GetCmsPageWithHeaderQuery.Data, GetCmsPageWithHeaderQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The two required variables are always put in. Each optional one is added only when its
        // Input is defined, so Input.absent() leaves the key out entirely, while a defined Input
        // holding null puts an explicit null under that key.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@GetCmsPageWithHeaderQuery.shopId
            this["pageName"] = this@GetCmsPageWithHeaderQuery.pageName
            if (this@GetCmsPageWithHeaderQuery.pageId.defined) {
                this["pageId"] = this@GetCmsPageWithHeaderQuery.pageId.value
            }
            if (this@GetCmsPageWithHeaderQuery.appId.defined) {
                this["appId"] = this@GetCmsPageWithHeaderQuery.appId.value
            }
            if (this@GetCmsPageWithHeaderQuery.args.defined) {
                this["args"] = this@GetCmsPageWithHeaderQuery.args.value
            }
        }

        // Follows the same rules as valueMap and must stay in step with it. The two required
        // values are written first, then each optional one only when defined. args is written as a
        // nested object through the DataArguments marshaller, and a defined null args writes null.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", this@GetCmsPageWithHeaderQuery.shopId)
            writer.writeString("pageName", this@GetCmsPageWithHeaderQuery.pageName)
            if (this@GetCmsPageWithHeaderQuery.pageId.defined) {
                writer.writeString("pageId", this@GetCmsPageWithHeaderQuery.pageId.value)
            }
            if (this@GetCmsPageWithHeaderQuery.appId.defined) {
                writer.writeString("appId", this@GetCmsPageWithHeaderQuery.appId.value)
            }
            if (this@GetCmsPageWithHeaderQuery.args.defined) {
                writer.writeObject("args", this@GetCmsPageWithHeaderQuery.args.value?.marshaller())
            }
        }
    }

    /**
     * Returns the fixed OPERATION_ID. The request body carries it as the persisted-query hash when
     * composeRequestBody is called with autoPersistQueries true.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Returns the text minified once in the companion. composeRequestBody puts it in the body only
     * when withQueryDocument is true.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The Data type and the result type are the same class here, so the parsed Data is passed
     * through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Returns the same instance on every call, created together with the query object.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Parsing starts here: Apollo calls this mapper with a reader on the response's data object,
     * and it begins the top-down Data.invoke chain.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

    /**
     * Reads a full JSON response, data and errors, from the stream through
     * SimpleOperationResponseParser. The parser uses responseFieldMapper and the given adapters to
     * decode custom scalars such as the JSON fields of CmsModule.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new okio Buffer so that the stream overload does all the work.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * The overloads without adapters use ScalarTypeAdapters.DEFAULT, so a custom adapter for the
     * JSON scalar takes effect only when passed to the two-argument forms.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Same default adapters as above, for input that is already a ByteString.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Builds the JSON request body with persisted queries off and the full query text included.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Same body as the overload above, but with the default scalar adapters.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller pick the persisted-query mode and whether the text is sent. For example,
     * true and false send the operation id without QUERY_DOCUMENT.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the getCmsPageWithHeader answer.
     */
    data class Data(
        val cmsTheme: CmsTheme?
    ) : Operation.Data {
        // Writes cmsTheme back under its response name. A null cmsTheme passes a null marshaller,
        // so the field is written as null rather than left out.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.cmsTheme?.marshaller())
        }

        companion object {
            /**
             * The only root entry, marked optional. Its arguments take shopId, pageName, pageId
             * and appId from the variables and fix device to the literal "app". The args variable
             * is not passed here; it reaches only the data field of the CmsModule fragment.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("cmsTheme", "cmsTheme", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "pageName" to mapOf("kind" to "Variable", "variableName" to "pageName"), "device" to "app", "pageId" to mapOf("kind" to "Variable", "variableName" to "pageId"), "appId" to mapOf("kind" to "Variable", "variableName" to "appId")), true, null)
            )

            /**
             * A null cmsTheme in the answer gives a Data with cmsTheme null. Otherwise reading
             * descends into CmsTheme.invoke.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    cmsTheme = reader.readObject<CmsTheme>(RESPONSE_FIELDS[0]) { CmsTheme.invoke(it) }
                )
            }

            /**
             * Wraps invoke for callers that need a ResponseFieldMapper instead of calling invoke
             * directly.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * A CMS page: its header and center modules, image path and page texts.
     */
    data class CmsTheme(
        val __typename: String = "CmsTheme",
        val header: Header?,
        val center: Center?,
        val imageRoutePath: String?,
        val pageMetaData: PageMetaData?
    ) {
        /**
         * Writes the five fields in RESPONSE_FIELDS order. Null nested objects pass a null
         * marshaller instead of being skipped.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@CmsTheme.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@CmsTheme.header?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], this@CmsTheme.center?.marshaller())
            writer.writeString(RESPONSE_FIELDS[3], this@CmsTheme.imageRoutePath)
            writer.writeObject(RESPONSE_FIELDS[4], this@CmsTheme.pageMetaData?.marshaller())
        }

        companion object {
            /**
             * header and center both select the server field modules, with part "header" or
             * "center" and offset 0. The two answers are therefore told apart only by their
             * response names. __typename is the only non-optional entry.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("header", "modules", mapOf("part" to "header", "offset" to 0), true, null),
                ResponseField.forObject("center", "modules", mapOf("part" to "center", "offset" to 0), true, null),
                ResponseField.forString("imageRoutePath", "imageRoutePath", null, true, null),
                ResponseField.forObject("pageMetaData", "pageMetaData", null, true, null)
            )

            /**
             * __typename must be present: if readString returns null, the !! throws a
             * NullPointerException out of parsing. The other four fields may each be null.
             */
            operator fun invoke(reader: ResponseReader): CmsTheme {
                return CmsTheme(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    header = reader.readObject<Header>(RESPONSE_FIELDS[1]) { Header.invoke(it) },
                    center = reader.readObject<Center>(RESPONSE_FIELDS[2]) { Center.invoke(it) },
                    imageRoutePath = reader.readString(RESPONSE_FIELDS[3]),
                    pageMetaData = reader.readObject<PageMetaData>(RESPONSE_FIELDS[4]) { PageMetaData.invoke(it) }
                )
            }

            /**
             * Mapper form of invoke, as with the other nested classes.
             */
            fun Mapper(): ResponseFieldMapper<CmsTheme> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * The header modules.
     */
    data class Header(
        val __typename: String = "CmsThemeModules",
        val data: List<Data1?>?
    ) {
        /**
         * Writes the list item by item. A null list is passed on as null, and a null item writes a
         * null object in its slot.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Header.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@Header.data) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            /**
             * Has no paging entry, unlike Center, because the header selection in QUERY_DOCUMENT
             * asks only for __typename and data.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("data", "data", null, true, null)
            )

            /**
             * Each list item is read as an object through Data1.invoke. Both the list and its
             * items may be null, as the List<Data1?>? type allows.
             */
            operator fun invoke(reader: ResponseReader): Header {
                return Header(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    data = reader.readList<Data1>(RESPONSE_FIELDS[1]) { item ->
                        item.readObject<Data1> { Data1.invoke(it) }
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Header> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * One header module.
     */
    data class Data1(
        val __typename: String = "CmsThemeModule",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename, then lets the fragment write its fields into the same writer, so one
         * flat JSON object holds both. CmsModule writes __typename again.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Data1.__typename)
            this@Data1.fragments.marshaller().marshal(writer)
        }

        companion object {
            /**
             * Declares only __typename; the module fields themselves come from the CmsModule
             * fragment.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename, then hands the same reader to Fragments.invoke, which reads the
             * remaining fields of this same JSON object.
             */
            operator fun invoke(reader: ResponseReader): Data1 {
                return Data1(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<Data1> = ResponseFieldMapper { invoke(it) }
        }

        /**
         * The fragment property is non-null, so each Data1 that is built carries a CmsModule.
         */
        data class Fragments(
            val cmsModule: CmsModule
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(this@Fragments.cmsModule.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! turns a null result from readFragment into a NullPointerException instead
                 * of building a Data1 without its module.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        cmsModule = reader.readFragment<CmsModule>(RESPONSE_FIELDS[0]) { CmsModule.invoke(it) }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }
        }
    }

    /**
     * The first page of center modules.
     */
    data class Center(
        val __typename: String = "CmsThemeModules",
        val data: List<Data2?>?,
        val paging: Paging?
    ) {
        /**
         * Same as Header, then also writes paging, which may be null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Center.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@Center.data) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            writer.writeObject(RESPONSE_FIELDS[2], this@Center.paging?.marshaller())
        }

        companion object {
            /**
             * Adds the paging entry that only the center selection requests.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("data", "data", null, true, null),
                ResponseField.forObject("paging", "paging", null, true, null)
            )

            /**
             * A null paging leaves the field null, and no Paging or paging fragment is built.
             */
            operator fun invoke(reader: ResponseReader): Center {
                return Center(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    data = reader.readList<Data2>(RESPONSE_FIELDS[1]) { item ->
                        item.readObject<Data2> { Data2.invoke(it) }
                    },
                    paging = reader.readObject<Paging>(RESPONSE_FIELDS[2]) { Paging.invoke(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Center> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * One center module.
     */
    data class Data2(
        val __typename: String = "CmsThemeModule",
        val fragments: Fragments
    ) {
        /**
         * Mirrors Data1: __typename first, then the fields of the CmsModule fragment into the same
         * writer.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Data2.__typename)
            this@Data2.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename and then the CmsModule fields from the same reader, in the same way
             * as Data1.
             */
            operator fun invoke(reader: ResponseReader): Data2 {
                return Data2(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<Data2> = ResponseFieldMapper { invoke(it) }
        }

        data class Fragments(
            val cmsModule: CmsModule
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(this@Fragments.cmsModule.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * As in Data1.Fragments, a null fragment result throws through the !!.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        cmsModule = reader.readFragment<CmsModule>(RESPONSE_FIELDS[0]) { CmsModule.invoke(it) }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }
        }
    }

    /**
     * Where the next page of center modules starts.
     */
    data class Paging(
        val __typename: String = "Paging",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename, then the fields of the Paging fragment into the same object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Paging.__typename)
            this@Paging.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * The fragment is read from the same reader as this object's __typename.
             */
            operator fun invoke(reader: ResponseReader): Paging {
                return Paging(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<Paging> = ResponseFieldMapper { invoke(it) }
        }

        /**
         * The fragment type is written with its full name because, inside the query class, the
         * short name Paging refers to this nested class.
         */
        data class Fragments(
            val paging: com.torlanix.graphql.api.fragment.Paging
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(this@Fragments.paging.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! throws when the fragment reader returns null, so every Paging that is
                 * built holds its counters object.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        paging = reader.readFragment<com.torlanix.graphql.api.fragment.Paging>(RESPONSE_FIELDS[0]) { com.torlanix.graphql.api.fragment.Paging.invoke(it) }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }
        }
    }

    /**
     * Page meta data.
     */
    data class PageMetaData(
        val __typename: String = "CmsThemeMetaData",
        val pageContent: PageContent?
    ) {
        /**
         * pageContent is passed as a null marshaller when absent.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PageMetaData.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@PageMetaData.pageContent?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("pageContent", "pageContent", null, true, null)
            )

            /**
             * Only __typename is required; a missing pageContent gives null.
             */
            operator fun invoke(reader: ResponseReader): PageMetaData {
                return PageMetaData(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    pageContent = reader.readObject<PageContent>(RESPONSE_FIELDS[1]) { PageContent.invoke(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<PageMetaData> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Title and description of the page.
     */
    data class PageContent(
        val __typename: String = "PageContent",
        val pageTitle: String?,
        val pageDesc: String?
    ) {
        /**
         * Writes the three strings in RESPONSE_FIELDS order. The title and description may be
         * null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PageContent.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@PageContent.pageTitle)
            writer.writeString(RESPONSE_FIELDS[2], this@PageContent.pageDesc)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("pageTitle", "pageTitle", null, true, null),
                ResponseField.forString("pageDesc", "pageDesc", null, true, null)
            )

            /**
             * Both texts are optional and read as null when missing; only __typename goes through
             * the !!.
             */
            operator fun invoke(reader: ResponseReader): PageContent {
                return PageContent(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    pageTitle = reader.readString(RESPONSE_FIELDS[1]),
                    pageDesc = reader.readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<PageContent> = ResponseFieldMapper { invoke(it) }
        }
    }

    companion object {
        const val OPERATION_ID: String = "861e02629c0713324f4fdd43a760d3e5c04d1bf7e611a009b36738de1a83f9b6"

        /**
         * Minified once when the companion loads. Each ${"$"} places a literal dollar sign in the
         * raw string, where a bare dollar would start a Kotlin template. The CmsModule and Paging
         * fragment texts follow the operation because its selections spread them. The operation
         * declares $args because the CmsModule fragment uses it, even though cmsTheme does not
         * take it.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query getCmsPageWithHeader(${"$"}shopId: Int!, ${"$"}pageName: String!, ${"$"}pageId: String, ${"$"}appId: String, ${"$"}args: DataArguments) {
              cmsTheme(shopId: ${"$"}shopId, pageName: ${"$"}pageName, device: "app", pageId: ${"$"}pageId, appId: ${"$"}appId) {
                __typename
                header: modules(part: "header", offset: 0) {
                  __typename
                  data {
                    __typename
                    ... CmsModule
                  }
                }
                center: modules(part: "center", offset: 0) {
                  __typename
                  data {
                    __typename
                    ... CmsModule
                  }
                  paging {
                    __typename
                    ... Paging
                  }
                }
                imageRoutePath
                pageMetaData {
                  __typename
                  pageContent {
                    __typename
                    pageTitle
                    pageDesc
                  }
                }
              }
            }
            fragment CmsModule on CmsThemeModule {
              __typename
              attributes
              data(args: ${"$"}args)
              id
              moduleIndex
              moduleKey
            }
            fragment Paging on Paging {
              __typename
              next
              length
              totalLength
            }
            """.trimIndent()
        )

        /**
         * Reported by name(); it matches the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "getCmsPageWithHeader"
        }
    }
}
