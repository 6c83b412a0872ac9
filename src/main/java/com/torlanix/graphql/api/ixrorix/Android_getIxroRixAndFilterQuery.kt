/*
 * Builds and decodes one GraphQL query that fetches a shop's board module. The result holds a page
 * of boards, and each board has its filter keys with their selectable values and a page of works
 * with a total count. The constructor arguments become request variables, and any optional Input
 * left absent is omitted from the request. The composeRequestBody overloads pack those variables
 * and the minified document into a request body. The parse overloads feed a JSON response through
 * this operation's field mapper. Each nested class pairs a RESPONSE_FIELDS table with an invoke
 * reader and a marshaller writer, and both index that same table by position, so their field order
 * must stay aligned.
 */
package com.torlanix.graphql.api.ixrorix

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
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.WorkFilterInput
import com.apollographql.apollo.api.Input

/**
 * Apollo operation android_getIxroRixAndFilter: boards of staff works (IxroRix) with their filters.
 */
data class Android_getIxroRixAndFilterQuery(
    val shopId: String,
    val boardPagingOpts: Input<PagingInput?> = Input.absent(),
    val workPagingOpts: Input<PagingInput?> = Input.absent(),
    val workFilters: Input<List<WorkFilterInput?>?> = Input.absent()
) : Query<Android_getIxroRixAndFilterQuery.Data, Android_getIxroRixAndFilterQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Keys go into a LinkedHashMap in insertion order, and shopId is always present. An
        // optional input is added only when it is defined. Input.absent() leaves the key out,
        // while an Input built from an explicit null is defined and adds the key with a null
        // value, so "not sent" and "sent as null" stay distinct. Example: default arguments give a
        // map whose only key is shopId.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_getIxroRixAndFilterQuery.shopId
            // The value is read only after the defined check, because an absent Input still
            // answers null and must not be sent as an explicit null.
            if (this@Android_getIxroRixAndFilterQuery.boardPagingOpts.defined) {
                this["boardPagingOpts"] = this@Android_getIxroRixAndFilterQuery.boardPagingOpts.value
            }
            if (this@Android_getIxroRixAndFilterQuery.workPagingOpts.defined) {
                this["workPagingOpts"] = this@Android_getIxroRixAndFilterQuery.workPagingOpts.value
            }
            if (this@Android_getIxroRixAndFilterQuery.workFilters.defined) {
                this["workFilters"] = this@Android_getIxroRixAndFilterQuery.workFilters.value
            }
        }

        // Writing the variables into the request is handed to VariablesMarshaller, built from this
        // query. The names it writes must match those in valueMap and in the document header.
        override fun marshaller(): InputFieldMarshaller = VariablesMarshaller(this@Android_getIxroRixAndFilterQuery)
    }

    /**
     * Returns the constant OPERATION_ID, which the request composer can send when persisted
     * queries are requested.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Returns the document minified once in the companion, not the indented source text.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the raw and the wrapped result type in the Query signature, so nothing is
     * converted here.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Returns the same object on every call, created with the query, so it always reflects the
     * constructor arguments.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Root decoder for the response parser; it is returned by reference, with no construction per
     * call.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataFieldMapper

    /**
     * Every other parse overload ends here. The library parser reads JSON from the source using
     * this operation's field mapper and the given scalar adapters.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a fresh okio Buffer so that the BufferedSource overload does the work.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses the built-in scalar adapters, which is enough here because the selection reads only
     * strings and integers.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The defaults are autoPersistQueries false and withQueryDocument true, so the body carries
     * the full document text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Passes the caller's flags straight through. With withQueryDocument false, no query text is
     * sent and the server must recognise the operation by its id.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the android_getIxroRixAndFilter answer.
     */
    data class Data(
        val boardModule: BoardModule?
    ) : Operation.Data {
        // Writes the single root field. A null boardModule is written as a null object rather than
        // skipped.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.boardModule?.marshaller())
        }

        companion object {
            /**
             * The arguments map wires boardModule's shopId and pagingOpts to the variables shopId
             * and boardPagingOpts by name, as the document does. The trailing true marks the field
             * as nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("boardModule", "boardModule", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "pagingOpts" to mapOf("kind" to "Variable", "variableName" to "boardPagingOpts")), true, null)
            )

            /**
             * An optional object field, so a null or missing boardModule in the JSON yields null
             * here.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    boardModule = reader.readObject<BoardModule>(RESPONSE_FIELDS[0], DataBoardModuleReader)
                )
            }

            /**
             * Builds a new DataMapper on each call.
             */
            fun Mapper(): ResponseFieldMapper<Data?> = DataMapper()
        }
    }

    /**
     * The board module of staff works.
     */
    data class BoardModule(
        val __typename: String = "BoardModule",
        val boardContent: BoardContent?
    ) {
        /**
         * Writes __typename and then boardContent, following RESPONSE_FIELDS indices 0 and 1.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@BoardModule.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@BoardModule.boardContent?.marshaller())
        }

        companion object {
            /**
             * Only __typename is declared non-nullable (false); invoke depends on that with !!.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("boardContent", "boardContent", null, true, null)
            )

            /**
             * The !! throws NullPointerException when a response object lacks __typename. The
             * constructor default applies only when the class is built by hand, never while
             * decoding.
             */
            operator fun invoke(reader: ResponseReader): BoardModule {
                return BoardModule(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    boardContent = reader.readObject<BoardContent>(RESPONSE_FIELDS[1], BoardModuleBoardContentReader)
                )
            }

            fun Mapper(): ResponseFieldMapper<BoardModule?> = BoardModuleMapper()
        }
    }

    /**
     * The boards of the module.
     */
    data class BoardContent(
        val __typename: String = "BoardContent",
        val boards: List<Board?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@BoardContent.__typename)
            // A null boards list is passed to BoardContentBoardListWriter unchanged.
            writer.writeList(RESPONSE_FIELDS[1], this@BoardContent.boards, BoardContentBoardListWriter)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("boards", "boards", null, true, null)
            )

            /**
             * The declared type List<Board?>? admits both a missing list and null entries inside
             * it, so callers must handle both.
             */
            operator fun invoke(reader: ResponseReader): BoardContent {
                return BoardContent(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    boards = reader.readList<Board>(RESPONSE_FIELDS[1], BoardContentBoardListItemReader)
                )
            }

            fun Mapper(): ResponseFieldMapper<BoardContent?> = BoardContentMapper()
        }
    }

    /**
     * One board: its filters and a page of its works.
     */
    data class Board(
        val __typename: String = "Board",
        val filters: List<Filter?>?,
        val workContent: WorkContent?
    ) {
        /**
         * Writes typename, then filters, then workContent, following indices 0 to 2.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Board.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@Board.filters, BoardFilterListWriter)
            writer.writeObject(RESPONSE_FIELDS[2], this@Board.workContent?.marshaller())
        }

        companion object {
            /**
             * workContent takes pagingOpts and filters from workPagingOpts and workFilters. Every
             * board in the response is therefore paged and filtered with the same values, since no
             * per-board variable exists.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("filters", "filters", null, true, null),
                ResponseField.forObject("workContent", "workContent", mapOf("pagingOpts" to mapOf("kind" to "Variable", "variableName" to "workPagingOpts"), "filters" to mapOf("kind" to "Variable", "variableName" to "workFilters")), true, null)
            )

            /**
             * filters and workContent are both optional; either can be null independently of the
             * other.
             */
            operator fun invoke(reader: ResponseReader): Board {
                return Board(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    filters = reader.readList<Filter>(RESPONSE_FIELDS[1], BoardFilterListItemReader),
                    workContent = reader.readObject<WorkContent>(RESPONSE_FIELDS[2], BoardWorkContentReader)
                )
            }

            fun Mapper(): ResponseFieldMapper<Board?> = BoardMapper()
        }
    }

    /**
     * A filter of the board.
     */
    data class Filter(
        val __typename: String = "BoardFilter",
        val data: List<Data1?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Filter.__typename)
            // data is handed to FilterDataListWriter even when null.
            writer.writeList(RESPONSE_FIELDS[1], this@Filter.data, FilterDataListWriter)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("data", "data", null, true, null)
            )

            /**
             * The declared type List<Data1?>? admits a missing data list and null entries.
             */
            operator fun invoke(reader: ResponseReader): Filter {
                return Filter(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    data = reader.readList<Data1>(RESPONSE_FIELDS[1], FilterDataListItemReader)
                )
            }

            fun Mapper(): ResponseFieldMapper<Filter?> = FilterMapper()
        }
    }

    /**
     * A filter key and the values to choose from.
     */
    data class Data1(
        val __typename: String = "BoardFilterData",
        val key: String?,
        val value: List<String?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Data1.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Data1.key)
            // The inline writer sends each element, null included, through writeString. When the
            // list itself is null, the lambda receives null and the forEach is skipped.
            writer.writeList(RESPONSE_FIELDS[2], this@Data1.value) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeString(it) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("key", "key", null, true, null),
                ResponseField.forList("value", "value", null, true, null)
            )

            /**
             * key and value are both nullable, and value may also hold null strings, so an entry
             * can carry a key with no choices or choices with no key.
             */
            operator fun invoke(reader: ResponseReader): Data1 {
                return Data1(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    key = reader.readString(RESPONSE_FIELDS[1]),
                    value = reader.readList<String>(RESPONSE_FIELDS[2], Data1ValueReader)
                )
            }

            fun Mapper(): ResponseFieldMapper<Data1?> = Data1Mapper()
        }
    }

    /**
     * A page of works on a board.
     */
    data class WorkContent(
        val __typename: String = "WorkContent",
        val works: List<Work?>?,
        val paging: Paging?
    ) {
        /**
         * Writes works through WorkListWriter and then paging, following indices 1 and 2.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@WorkContent.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@WorkContent.works, WorkListWriter)
            writer.writeObject(RESPONSE_FIELDS[2], this@WorkContent.paging?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("works", "works", null, true, null),
                ResponseField.forObject("paging", "paging", null, true, null)
            )

            /**
             * works and paging are optional, so a page can come back with works but no count, or
             * the reverse.
             */
            operator fun invoke(reader: ResponseReader): WorkContent {
                return WorkContent(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    works = reader.readList<Work>(RESPONSE_FIELDS[1], WorkListItemReader),
                    paging = reader.readObject<Paging>(RESPONSE_FIELDS[2], PagingReader)
                )
            }

            /**
             * Unlike its siblings, this returns WorkContentMapper itself rather than a new
             * instance, and its type parameter is the non-nullable WorkContent.
             */
            fun Mapper(): ResponseFieldMapper<WorkContent> = WorkContentMapper
        }
    }

    /**
     * A staff work: ids, title and picture.
     */
    data class Work(
        val __typename: String = "Work",
        val workId: String?,
        val primaryId: String?,
        val primaryTitle: String?,
        val resizedMainImages: ResizedMainImages?
    ) {
        /**
         * Writes the fields in RESPONSE_FIELDS order 0 to 4; nullable strings stay null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Work.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Work.workId)
            writer.writeString(RESPONSE_FIELDS[2], this@Work.primaryId)
            writer.writeString(RESPONSE_FIELDS[3], this@Work.primaryTitle)
            writer.writeObject(RESPONSE_FIELDS[4], this@Work.resizedMainImages?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("workId", "workId", null, true, null),
                ResponseField.forString("primaryId", "primaryId", null, true, null),
                ResponseField.forString("primaryTitle", "primaryTitle", null, true, null),
                ResponseField.forObject("resizedMainImages", "resizedMainImages", null, true, null)
            )

            /**
             * Every field except __typename may be null, so workId, primaryId, primaryTitle and
             * the picture must all be null-checked by callers.
             */
            operator fun invoke(reader: ResponseReader): Work {
                return Work(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    workId = reader.readString(RESPONSE_FIELDS[1]),
                    primaryId = reader.readString(RESPONSE_FIELDS[2]),
                    primaryTitle = reader.readString(RESPONSE_FIELDS[3]),
                    resizedMainImages = reader.readObject<ResizedMainImages>(RESPONSE_FIELDS[4], ResizedMainImagesReader)
                )
            }

            fun Mapper(): ResponseFieldMapper<Work?> = WorkMapper()
        }
    }

    /**
     * The work picture in medium size.
     */
    data class ResizedMainImages(
        val __typename: String = "ResizedImages",
        val m: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ResizedMainImages.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@ResizedMainImages.m)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("m", "m", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): ResizedMainImages {
                return ResizedMainImages(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    m = reader.readString(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<ResizedMainImages?> = ResizedMainImagesMapper()
        }
    }

    /**
     * How many works the board holds in all.
     */
    data class Paging(
        val __typename: String = "Paging",
        val totalCount: Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Paging.__typename)
            // A null totalCount is written as null, never as 0.
            writer.writeInt(RESPONSE_FIELDS[1], this@Paging.totalCount)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("totalCount", "totalCount", null, true, null)
            )

            /**
             * totalCount reads as null when it is absent, so callers cannot treat null as an empty
             * board.
             */
            operator fun invoke(reader: ResponseReader): Paging {
                return Paging(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    totalCount = reader.readInt(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<Paging?> = PagingMapper()
        }
    }

    companion object {
        const val OPERATION_ID: String = "35dc7c67e01424ba400bf936e1108813bcbb53e01789d58eecd77b3604d004ef"

        /**
         * Minified once when the companion is initialised. ${"$"} yields a literal dollar sign,
         * because a bare $ in a Kotlin raw string would start a template. trimIndent removes the
         * source indentation before minifying.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query android_getIxroRixAndFilter(${"$"}shopId: String!, ${"$"}boardPagingOpts: PagingInput, ${"$"}workPagingOpts: PagingInput, ${"$"}workFilters: [WorkFilterInput]) {
              boardModule(shopId: ${"$"}shopId, pagingOpts: ${"$"}boardPagingOpts) {
                __typename
                boardContent {
                  __typename
                  boards {
                    __typename
                    filters {
                      __typename
                      data {
                        __typename
                        key
                        value
                      }
                    }
                    workContent(pagingOpts: ${"$"}workPagingOpts, filters: ${"$"}workFilters) {
                      __typename
                      works {
                        __typename
                        workId
                        primaryId
                        primaryTitle
                        resizedMainImages {
                          __typename
                          m
                        }
                      }
                      paging {
                        __typename
                        totalCount
                      }
                    }
                  }
                }
              }
            }
            """.trimIndent()
        )

        /**
         * Returns the same name that follows "query" in QUERY_DOCUMENT, and the composed request
         * body names the operation with it.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getIxroRixAndFilter"
        }
    }
}
