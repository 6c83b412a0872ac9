/*
 * Builds a GraphQL query that, for one shop id, fetches a board module, its boards and one page of
 * works per board, and turns the JSON answer into a tree of nested data classes. The query
 * instance holds the three variables, and variables() exposes them both as a map and as a
 * marshaller that writes them into the request body. composeRequestBody joins the minified
 * QUERY_DOCUMENT, OPERATION_ID and those variables. parse runs the answer through
 * SimpleOperationResponseParser, which calls responseFieldMapper and so Data.invoke, and each
 * nested invoke reads its fields in RESPONSE_FIELDS order. Each nested class also has a marshaller
 * that writes the same fields back in the same order.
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
import com.apollographql.apollo.api.Input

/**
 * Apollo operation android_getIxroRixList: the staff works (IxroRix) of the first boards, for a CMS module.
 */
data class Android_getIxroRixListQuery(
    val shopId: Int,
    val boardPagingOpts: Input<PagingInput?> = Input.absent(),
    val workPagingOpts: Input<PagingInput?> = Input.absent()
) : Query<Android_getIxroRixListQuery.Data, Android_getIxroRixListQuery.Data, Operation.Variables> {
    /**
     * Built once from the constructor values. It is not a constructor property, so data class
     * equals, hashCode and copy ignore it, and copy rebuilds it from the copied values.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // shopId is always put in the map, while each paging key is added only when its Input is
        // defined. With the defaults and shopId 5 the map is {"shopId": 5}. An Input that is
        // defined but holds null adds the key with a null value, which the server sees as an
        // explicit null rather than a missing argument.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_getIxroRixListQuery.shopId
            if (this@Android_getIxroRixListQuery.boardPagingOpts.defined) {
                this["boardPagingOpts"] = this@Android_getIxroRixListQuery.boardPagingOpts.value
            }
            if (this@Android_getIxroRixListQuery.workPagingOpts.defined) {
                this["workPagingOpts"] = this@Android_getIxroRixListQuery.workPagingOpts.value
            }
        }

        // Writes the same variables into the JSON body and must stay in step with valueMap when a
        // variable is added. A defined but null paging input reaches writeObject as null through
        // the safe call, so an explicit null is written.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", this@Android_getIxroRixListQuery.shopId)
            if (this@Android_getIxroRixListQuery.boardPagingOpts.defined) {
                writer.writeObject("boardPagingOpts", this@Android_getIxroRixListQuery.boardPagingOpts.value?.marshaller())
            }
            if (this@Android_getIxroRixListQuery.workPagingOpts.defined) {
                writer.writeObject("workPagingOpts", this@Android_getIxroRixListQuery.workPagingOpts.value?.marshaller())
            }
        }
    }

    /**
     * The id that is sent with the request when automatic persisted queries are on. It belongs to
     * this exact query document, so the two must change together.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is used both as the raw and as the wrapped type, so no wrapping is needed and null
     * passes through.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The parser calls this mapper with a reader on the answer's data object, which starts the
     * top-down reading through Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

    /**
     * The other three parse overloads all end here. A read failure or a malformed body surfaces as
     * IOException.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into an okio Buffer so they can be read as a BufferedSource.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Uses autoPersistQueries false and withQueryDocument true, so the body carries the full
     * document and the variables.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller pick the flags. For example, true and false send only the operation id with
     * the variables, without the document text.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the android_getIxroRixList answer.
     */
    data class Data(
        val boardModule: BoardModule?
    ) : Operation.Data {
        // A null boardModule is written as an explicit null field.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.boardModule?.marshaller())
        }

        companion object {
            /**
             * boardModule is nullable, and its shopId and pagingOpts arguments are resolved from
             * the variables shopId and boardPagingOpts. The field therefore depends on the
             * variable values of each request.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("boardModule", "boardModule", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "pagingOpts" to mapOf("kind" to "Variable", "variableName" to "boardPagingOpts")), true, null)
            )

            /**
             * When boardModule is null in the answer, readObject returns null without calling
             * BoardModule.invoke.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    boardModule = reader.readObject<BoardModule>(RESPONSE_FIELDS[0]) { BoardModule.invoke(it) }
                )
            }

            /**
             * Gives the same reading as invoke, wrapped as a mapper for callers that need a
             * ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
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
         * The writes follow the RESPONSE_FIELDS indices, so the order of the array and the order
         * of these calls must agree.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@BoardModule.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@BoardModule.boardContent?.marshaller())
        }

        companion object {
            /**
             * __typename is declared non-null and boardContent nullable. This matches the Kotlin
             * types in the constructor.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("boardContent", "boardContent", null, true, null)
            )

            /**
             * The double bang throws NullPointerException if the answer has no __typename. The
             * constructor default is used only when a BoardModule is built by hand, never here.
             */
            operator fun invoke(reader: ResponseReader): BoardModule {
                return BoardModule(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    boardContent = reader.readObject<BoardContent>(RESPONSE_FIELDS[1]) { BoardContent.invoke(it) }
                )
            }

            /**
             * The same reading as invoke, exposed as a mapper.
             */
            fun Mapper(): ResponseFieldMapper<BoardModule> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * The boards of the module.
     */
    data class BoardContent(
        val __typename: String = "BoardContent",
        val boards: List<Board?>?
    ) {
        /**
         * A null boards list is written as null. Null entries inside the list are written as null
         * objects, which keeps every item at its position.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@BoardContent.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@BoardContent.boards) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            /**
             * boards is a nullable list of objects with no arguments of its own.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("boards", "boards", null, true, null)
            )

            /**
             * A null list gives null, and a null entry stays null, so the index of a board matches
             * its position in the answer.
             */
            operator fun invoke(reader: ResponseReader): BoardContent {
                return BoardContent(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    boards = reader.readList<Board>(RESPONSE_FIELDS[1]) { item ->
                        item.readObject<Board> { Board.invoke(it) }
                    }
                )
            }

            /**
             * The same reading as invoke, exposed as a mapper.
             */
            fun Mapper(): ResponseFieldMapper<BoardContent> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * One board and a page of its works.
     */
    data class Board(
        val __typename: String = "Board",
        val workContent: WorkContent?
    ) {
        /**
         * Writes __typename and then the possibly null workContent, in RESPONSE_FIELDS order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Board.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@Board.workContent?.marshaller())
        }

        companion object {
            /**
             * workContent takes pagingOpts from the single variable workPagingOpts. Every board in
             * one answer therefore asks for the same page of works, for example the first 10 works
             * of each board.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("workContent", "workContent", mapOf("pagingOpts" to mapOf("kind" to "Variable", "variableName" to "workPagingOpts")), true, null)
            )

            /**
             * Reads workContent only when it is present; a null field gives null.
             */
            operator fun invoke(reader: ResponseReader): Board {
                return Board(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    workContent = reader.readObject<WorkContent>(RESPONSE_FIELDS[1]) { WorkContent.invoke(it) }
                )
            }

            /**
             * The same reading as invoke, exposed as a mapper.
             */
            fun Mapper(): ResponseFieldMapper<Board> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * A page of works on a board.
     */
    data class WorkContent(
        val __typename: String = "WorkContent",
        val works: List<Work?>?
    ) {
        /**
         * Works are written as a list of objects, and null works keep their position.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@WorkContent.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@WorkContent.works) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            /**
             * works is nullable; only __typename is required.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("works", "works", null, true, null)
            )

            /**
             * Each entry is read as a Work object. A null list or a null entry is kept as null,
             * not dropped.
             */
            operator fun invoke(reader: ResponseReader): WorkContent {
                return WorkContent(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    works = reader.readList<Work>(RESPONSE_FIELDS[1]) { item ->
                        item.readObject<Work> { Work.invoke(it) }
                    }
                )
            }

            /**
             * The same reading as invoke, exposed as a mapper.
             */
            fun Mapper(): ResponseFieldMapper<WorkContent> = ResponseFieldMapper { invoke(it) }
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
         * Writes five fields, indices 0 to 4, in the same order as RESPONSE_FIELDS.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Work.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Work.workId)
            writer.writeString(RESPONSE_FIELDS[2], this@Work.primaryId)
            writer.writeString(RESPONSE_FIELDS[3], this@Work.primaryTitle)
            writer.writeObject(RESPONSE_FIELDS[4], this@Work.resizedMainImages?.marshaller())
        }

        companion object {
            /**
             * Of the five fields, only __typename must be present, and the others may be null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("workId", "workId", null, true, null),
                ResponseField.forString("primaryId", "primaryId", null, true, null),
                ResponseField.forString("primaryTitle", "primaryTitle", null, true, null),
                ResponseField.forObject("resizedMainImages", "resizedMainImages", null, true, null)
            )

            /**
             * A missing workId, primaryId or primaryTitle becomes null with no error. Only a
             * missing __typename throws.
             */
            operator fun invoke(reader: ResponseReader): Work {
                return Work(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    workId = reader.readString(RESPONSE_FIELDS[1]),
                    primaryId = reader.readString(RESPONSE_FIELDS[2]),
                    primaryTitle = reader.readString(RESPONSE_FIELDS[3]),
                    resizedMainImages = reader.readObject<ResizedMainImages>(RESPONSE_FIELDS[4]) { ResizedMainImages.invoke(it) }
                )
            }

            /**
             * The same reading as invoke, exposed as a mapper.
             */
            fun Mapper(): ResponseFieldMapper<Work> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * The work picture in medium size.
     */
    data class ResizedMainImages(
        val __typename: String = "ResizedImages",
        val m: String?
    ) {
        /**
         * The __typename default follows the schema type name ResizedImages, not the Kotlin class
         * name.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ResizedMainImages.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@ResizedMainImages.m)
        }

        companion object {
            /**
             * m is nullable and has no arguments.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("m", "m", null, true, null)
            )

            /**
             * Only __typename is forced non-null; a null m passes through.
             */
            operator fun invoke(reader: ResponseReader): ResizedMainImages {
                return ResizedMainImages(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    m = reader.readString(RESPONSE_FIELDS[1])
                )
            }

            /**
             * The same reading as invoke, exposed as a mapper.
             */
            fun Mapper(): ResponseFieldMapper<ResizedMainImages> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Constants shared by every instance of the query.
     */
    companion object {
        const val OPERATION_ID: String = "a941d9e3503775c72d568269d5a5683644865fa8fcfa3d233736c7eccb01eaed"

        /**
         * Minified once when the class loads. ${"$"} puts a literal dollar sign into the raw
         * string, where a bare $ would start a template. Each field selected here needs a matching
         * RESPONSE_FIELDS entry and a read in invoke, or its value is never read.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query android_getIxroRixList(${"$"}shopId: Int!, ${"$"}boardPagingOpts: PagingInput, ${"$"}workPagingOpts: PagingInput) {
              boardModule(shopId: ${"$"}shopId, pagingOpts: ${"$"}boardPagingOpts) {
                __typename
                boardContent {
                  __typename
                  boards {
                    __typename
                    workContent(pagingOpts: ${"$"}workPagingOpts) {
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
                    }
                  }
                }
              }
            }
            """.trimIndent()
        )

        /**
         * The name must equal the operation name in QUERY_DOCUMENT, because it is sent as the
         * operationName that picks the operation in the document.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getIxroRixList"
        }
    }
}
