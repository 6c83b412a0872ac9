/*
 * Builds and decodes a GraphQL query for one work of a shop: its titles, introduction,
 * original-size picture and product cards, plus an optional board module of related works. shopId,
 * workId and isLoadBoardModule are always sent as variables, while the three Input arguments are
 * sent only when defined, in both valueMap and the inline marshaller. isLoadBoardModule drives an
 * @include directive in the document and a matching condition on the boardModule field, so when it
 * is false the response carries no board data and Data.boardModule stays null. Decoding starts at
 * Data.invoke and descends through each class's invoke, and every class reads and writes fields in
 * its RESPONSE_FIELDS order.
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
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.Input

/**
 * Apollo operation android_getIxroRixDetail: one staff work (IxroRix) with its products, and optionally related works.
 */
data class Android_getIxroRixDetailQuery(
    val shopId: Int,
    val boardPagingOpts: Input<PagingInput?> = Input.absent(),
    val workPagingOpts: Input<PagingInput?> = Input.absent(),
    val workFilters: Input<List<WorkFilterInput?>?> = Input.absent(),
    val workId: String,
    val isLoadBoardModule: Boolean
) : Query<Android_getIxroRixDetailQuery.Data, Android_getIxroRixDetailQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Required keys are always set, and optional Inputs are added only when defined. Example:
        // shopId = 7, workId = "w1", isLoadBoardModule = false with default Inputs gives
        // {shopId=7, workId=w1, isLoadBoardModule=false}. Passing workPagingOpts as a defined
        // Input holding null adds workPagingOpts=null as well.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_getIxroRixDetailQuery.shopId
            // An absent Input still answers null from value, so the defined check is what keeps an
            // unsent variable out of the map.
            if (this@Android_getIxroRixDetailQuery.boardPagingOpts.defined) {
                this["boardPagingOpts"] = this@Android_getIxroRixDetailQuery.boardPagingOpts.value
            }
            if (this@Android_getIxroRixDetailQuery.workPagingOpts.defined) {
                this["workPagingOpts"] = this@Android_getIxroRixDetailQuery.workPagingOpts.value
            }
            if (this@Android_getIxroRixDetailQuery.workFilters.defined) {
                this["workFilters"] = this@Android_getIxroRixDetailQuery.workFilters.value
            }
            // workId and isLoadBoardModule are non-null constructor parameters, so these two keys
            // are never null.
            this["workId"] = this@Android_getIxroRixDetailQuery.workId
            this["isLoadBoardModule"] = this@Android_getIxroRixDetailQuery.isLoadBoardModule
        }

        // Writes the same variables as valueMap, in the same order, through typed writer calls.
        // shopId goes out as an Int, matching the Int! declared in the document header, so
        // changing its Kotlin type means changing both.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", this@Android_getIxroRixDetailQuery.shopId)
            if (this@Android_getIxroRixDetailQuery.boardPagingOpts.defined) {
                // A defined but null value writes an explicit null object; a non-null value hands
                // writing to PagingInput's own marshaller.
                writer.writeObject("boardPagingOpts", this@Android_getIxroRixDetailQuery.boardPagingOpts.value?.marshaller())
            }
            if (this@Android_getIxroRixDetailQuery.workPagingOpts.defined) {
                // Same handling as boardPagingOpts: skipped when absent, and an explicit null when
                // defined but empty.
                writer.writeObject("workPagingOpts", this@Android_getIxroRixDetailQuery.workPagingOpts.value?.marshaller())
            }
            if (this@Android_getIxroRixDetailQuery.workFilters.defined) {
                // A null list writes a null list. Otherwise the ListWriter walks the items in
                // order and hands each one's marshaller to writeObject, passing null for a null
                // item. Example: a two-item list whose second item is null produces two entries,
                // the second given to writeObject as null.
                writer.writeList("workFilters", this@Android_getIxroRixDetailQuery.workFilters.value?.let { items ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        items.forEach { listItemWriter.writeObject(it?.marshaller()) }
                    }
                })
            }
            // The two required variables are written last, after the optional inputs, keeping the
            // same order as valueMap.
            writer.writeString("workId", this@Android_getIxroRixDetailQuery.workId)
            writer.writeBoolean("isLoadBoardModule", this@Android_getIxroRixDetailQuery.isLoadBoardModule)
        }
    }

    /**
     * Returns the constant OPERATION_ID, which the composer can send in place of or beside the
     * document depending on its flags.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Returns the document minified once in the companion.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data serves as both the raw and the wrapped result type, so the data passes through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Returns the one variables object created with this query.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Builds an inline mapper on each call that decodes the root through Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

    /**
     * All parse overloads end here, where the library parser reads the JSON with this operation's
     * field mapper.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer and delegates to the source overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * The built-in adapters suffice because the selection reads only strings, integers, doubles
     * and booleans.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Sends the full document without the persisted-query option, using the given adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Same defaults as the overload above, with the built-in scalar adapters.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * The flags go through unchanged. With withQueryDocument false the document text is left out,
     * so the server must know the operation by its id.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the android_getIxroRixDetail answer: one staff work and, when asked, the board of related works.
     */
    data class Data(
        val work: Work?,
        val boardModule: BoardModule?
    ) : Operation.Data {
        // work is written before boardModule. A null boardModule, as after a request with
        // isLoadBoardModule false, is written as a null object.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.work?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[1], this@Data.boardModule?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("work", "work", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "workId" to mapOf("kind" to "Variable", "variableName" to "workId")), true, null),
                ResponseField.forObject("boardModule", "boardModule", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "pagingOpts" to mapOf("kind" to "Variable", "variableName" to "boardPagingOpts")), true, listOf(ResponseField.Condition.booleanCondition("isLoadBoardModule", false)))
            )

            /**
             * work is decoded through an inline lambda over Work.invoke, and boardModule through
             * the named reader. Both are optional, so either may be null.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    work = reader.readObject<Work>(RESPONSE_FIELDS[0]) { Work.invoke(it) },
                    boardModule = reader.readObject<BoardModule>(RESPONSE_FIELDS[1], IxroRixDetailQueryDataBoardModuleReader)
                )
            }

            /**
             * Builds a new IxroRixDetailQueryDataMapper on each call.
             */
            fun Mapper(): ResponseFieldMapper<Data?> = IxroRixDetailQueryDataMapper()
        }
    }

    /**
     * A staff work: its titles, introduction, picture and the products it shows.
     */
    data class Work(
        val __typename: String = "Work",
        val workId: String?,
        val primaryId: String?,
        val primaryTitle: String?,
        val secondaryTitle: String?,
        val information: String?,
        val resizedMainImages: ResizedMainImages?,
        val products: List<Product?>?
    ) {
        /**
         * Writes the eight fields in RESPONSE_FIELDS order. products is written element by element
         * with each Product's marshaller, so a null product becomes a null entry.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Work.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Work.workId)
            writer.writeString(RESPONSE_FIELDS[2], this@Work.primaryId)
            writer.writeString(RESPONSE_FIELDS[3], this@Work.primaryTitle)
            writer.writeString(RESPONSE_FIELDS[4], this@Work.secondaryTitle)
            writer.writeString(RESPONSE_FIELDS[5], this@Work.information)
            writer.writeObject(RESPONSE_FIELDS[6], this@Work.resizedMainImages?.marshaller())
            writer.writeList(RESPONSE_FIELDS[7], this@Work.products) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            /**
             * Index 0 is the only non-nullable field. marshaller and invoke both address fields by
             * these indices, so inserting a field means updating all three.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("workId", "workId", null, true, null),
                ResponseField.forString("primaryId", "primaryId", null, true, null),
                ResponseField.forString("primaryTitle", "primaryTitle", null, true, null),
                ResponseField.forString("secondaryTitle", "secondaryTitle", null, true, null),
                ResponseField.forString("information", "information", null, true, null),
                ResponseField.forObject("resizedMainImages", "resizedMainImages", null, true, null),
                ResponseField.forList("products", "products", null, true, null)
            )

            /**
             * The !! on __typename throws when the response lacks it. products reads each list
             * item as an object through Product.invoke, so a list of n items gives n Product
             * values, and the declared type also admits null items and a null list.
             */
            operator fun invoke(reader: ResponseReader): Work {
                return Work(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    workId = reader.readString(RESPONSE_FIELDS[1]),
                    primaryId = reader.readString(RESPONSE_FIELDS[2]),
                    primaryTitle = reader.readString(RESPONSE_FIELDS[3]),
                    secondaryTitle = reader.readString(RESPONSE_FIELDS[4]),
                    information = reader.readString(RESPONSE_FIELDS[5]),
                    resizedMainImages = reader.readObject<ResizedMainImages>(RESPONSE_FIELDS[6]) { ResizedMainImages.invoke(it) },
                    products = reader.readList<Product>(RESPONSE_FIELDS[7]) { item ->
                        item.readObject<Product> { Product.invoke(it) }
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Work?> = IxroRixDetailQueryWorkMapper()
        }
    }

    /**
     * The work picture in original size.
     */
    data class ResizedMainImages(
        val __typename: String = "ResizedImages",
        val origin: String?
    ) {
        /**
         * Writes typename and then origin; a null origin stays null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ResizedMainImages.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@ResizedMainImages.origin)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("origin", "origin", null, true, null)
            )

            /**
             * origin is the only image field selected here. The related works read a different
             * size through ResizedMainImages1.
             */
            operator fun invoke(reader: ResponseReader): ResizedMainImages {
                return ResizedMainImages(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    origin = reader.readString(RESPONSE_FIELDS[1])
                )
            }

            /**
             * Builds a new IxroRixDetailQueryResizedMainImagesMapper on each call.
             */
            fun Mapper(): ResponseFieldMapper<ResizedMainImages?> = IxroRixDetailQueryResizedMainImagesMapper()
        }
    }

    /**
     * A product shown in the work.
     */
    data class Product(
        val __typename: String = "WorkProduct",
        val info: Info?
    ) {
        /**
         * Writes typename and then info; a null info is written as a null object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Product.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@Product.info?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("info", "info", null, true, null)
            )

            /**
             * info is optional, so a product entry can decode with no card data.
             */
            operator fun invoke(reader: ResponseReader): Product {
                return Product(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    info = reader.readObject<Info>(RESPONSE_FIELDS[1]) { Info.invoke(it) }
                )
            }

            /**
             * Returns an inline mapper over invoke, with a non-nullable Product type, instead of a
             * named mapper class.
             */
            fun Mapper(): ResponseFieldMapper<Product> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Card data of a product: ids, name, picture, prices and selling state.
     */
    data class Info(
        val __typename: String = "ProductInfo",
        val salePageId: Int?,
        val skuId: Int?,
        val name: String?,
        val imageUrl: String?,
        val price: Double?,
        val suggestPrice: Double?,
        val isSoldOut: Boolean?,
        val isComingSoon: Boolean?,
        val skuTitle: String?,
        val skuText: String?,
        val labelName: String?,
        val soldOutActionType: String?
    ) {
        /**
         * Writes the thirteen fields in RESPONSE_FIELDS order. Prices go through writeDouble and
         * flags through writeBoolean, so a null stays null rather than becoming 0.0 or false.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Info.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@Info.salePageId)
            writer.writeInt(RESPONSE_FIELDS[2], this@Info.skuId)
            writer.writeString(RESPONSE_FIELDS[3], this@Info.name)
            writer.writeString(RESPONSE_FIELDS[4], this@Info.imageUrl)
            writer.writeDouble(RESPONSE_FIELDS[5], this@Info.price)
            writer.writeDouble(RESPONSE_FIELDS[6], this@Info.suggestPrice)
            writer.writeBoolean(RESPONSE_FIELDS[7], this@Info.isSoldOut)
            writer.writeBoolean(RESPONSE_FIELDS[8], this@Info.isComingSoon)
            writer.writeString(RESPONSE_FIELDS[9], this@Info.skuTitle)
            writer.writeString(RESPONSE_FIELDS[10], this@Info.skuText)
            writer.writeString(RESPONSE_FIELDS[11], this@Info.labelName)
            writer.writeString(RESPONSE_FIELDS[12], this@Info.soldOutActionType)
        }

        companion object {
            /**
             * Indices 1 to 12 are all nullable. marshaller and invoke use these positions
             * directly, so the array order must match both.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("salePageId", "salePageId", null, true, null),
                ResponseField.forInt("skuId", "skuId", null, true, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forString("imageUrl", "imageUrl", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
                ResponseField.forBoolean("isSoldOut", "isSoldOut", null, true, null),
                ResponseField.forBoolean("isComingSoon", "isComingSoon", null, true, null),
                ResponseField.forString("skuTitle", "skuTitle", null, true, null),
                ResponseField.forString("skuText", "skuText", null, true, null),
                ResponseField.forString("labelName", "labelName", null, true, null),
                ResponseField.forString("soldOutActionType", "soldOutActionType", null, true, null)
            )

            /**
             * Each nullable field reads as null when absent. price and suggestPrice are read as
             * Double, so a JSON integer such as 1200 comes back as 1200.0. isSoldOut and
             * isComingSoon are Boolean?, so null means "not given", not false.
             */
            operator fun invoke(reader: ResponseReader): Info {
                return Info(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    salePageId = reader.readInt(RESPONSE_FIELDS[1]),
                    skuId = reader.readInt(RESPONSE_FIELDS[2]),
                    name = reader.readString(RESPONSE_FIELDS[3]),
                    imageUrl = reader.readString(RESPONSE_FIELDS[4]),
                    price = reader.readDouble(RESPONSE_FIELDS[5]),
                    suggestPrice = reader.readDouble(RESPONSE_FIELDS[6]),
                    isSoldOut = reader.readBoolean(RESPONSE_FIELDS[7]),
                    isComingSoon = reader.readBoolean(RESPONSE_FIELDS[8]),
                    skuTitle = reader.readString(RESPONSE_FIELDS[9]),
                    skuText = reader.readString(RESPONSE_FIELDS[10]),
                    labelName = reader.readString(RESPONSE_FIELDS[11]),
                    soldOutActionType = reader.readString(RESPONSE_FIELDS[12])
                )
            }

            /**
             * Returns an inline mapper over invoke, typed non-nullable like Product's.
             */
            fun Mapper(): ResponseFieldMapper<Info> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * The board module holding related works.
     */
    data class BoardModule(
        val __typename: String = "BoardModule",
        val boardContent: BoardContent?
    ) {
        /**
         * Writes typename and then boardContent, following indices 0 and 1.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@BoardModule.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@BoardModule.boardContent?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("boardContent", "boardContent", null, true, null)
            )

            /**
             * This class is decoded only when isLoadBoardModule was true, since the parent field
             * is skipped otherwise.
             */
            operator fun invoke(reader: ResponseReader): BoardModule {
                return BoardModule(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    boardContent = reader.readObject<BoardContent>(RESPONSE_FIELDS[1], IxroRixDetailQueryBoardModuleBoardContentReader)
                )
            }

            /**
             * Builds a new IxroRixDetailQueryBoardModuleMapper on each call.
             */
            fun Mapper(): ResponseFieldMapper<BoardModule?> = IxroRixDetailQueryBoardModuleMapper()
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
         * Writes the boards one by one through each Board's marshaller; a null board is written as
         * a null entry.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@BoardContent.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@BoardContent.boards) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("boards", "boards", null, true, null)
            )

            /**
             * Each list item is read as an object through Board.invoke. The declared type
             * List<Board?>? allows a null list and null boards.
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
             * Builds a new IxroRixDetailQueryBoardContentMapper on each call.
             */
            fun Mapper(): ResponseFieldMapper<BoardContent?> = IxroRixDetailQueryBoardContentMapper()
        }
    }

    /**
     * One board and its works.
     */
    data class Board(
        val __typename: String = "Board",
        val workContent: WorkContent?
    ) {
        /**
         * Writes typename and then workContent, following indices 0 and 1.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Board.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@Board.workContent?.marshaller())
        }

        companion object {
            /**
             * workContent resolves pagingOpts and filters from workPagingOpts and workFilters.
             * Every related board is therefore paged and filtered the same way, and when those
             * Inputs are absent the variables are simply not sent.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("workContent", "workContent", mapOf("pagingOpts" to mapOf("kind" to "Variable", "variableName" to "workPagingOpts"), "filters" to mapOf("kind" to "Variable", "variableName" to "workFilters")), true, null)
            )

            /**
             * workContent is optional, so a board may decode without any works.
             */
            operator fun invoke(reader: ResponseReader): Board {
                return Board(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    workContent = reader.readObject<WorkContent>(RESPONSE_FIELDS[1], IxroRixDetailQueryBoardWorkContentReader)
                )
            }

            /**
             * Builds a new IxroRixDetailQueryBoardMapper on each call.
             */
            fun Mapper(): ResponseFieldMapper<Board?> = IxroRixDetailQueryBoardMapper()
        }
    }

    /**
     * A page of works on a board.
     */
    data class WorkContent(
        val __typename: String = "WorkContent",
        val works: List<Work1?>?,
        val paging: Paging?
    ) {
        /**
         * Writes typename, then the works one by one, then paging, following indices 0 to 2.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@WorkContent.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@WorkContent.works) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            writer.writeObject(RESPONSE_FIELDS[2], this@WorkContent.paging?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("works", "works", null, true, null),
                ResponseField.forObject("paging", "paging", null, true, null)
            )

            /**
             * works are read item by item through Work1.invoke, and paging through Paging.invoke.
             * Either one may be null.
             */
            operator fun invoke(reader: ResponseReader): WorkContent {
                return WorkContent(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    works = reader.readList<Work1>(RESPONSE_FIELDS[1]) { item ->
                        item.readObject<Work1> { Work1.invoke(it) }
                    },
                    paging = reader.readObject<Paging>(RESPONSE_FIELDS[2]) { Paging.invoke(it) }
                )
            }

            /**
             * Builds a new IxroRixDetailQueryWorkContentMapper on each call.
             */
            fun Mapper(): ResponseFieldMapper<WorkContent?> = IxroRixDetailQueryWorkContentMapper()
        }
    }

    /**
     * A related work: its ids and picture.
     */
    data class Work1(
        val __typename: String = "Work",
        val workId: String?,
        val primaryId: String?,
        val resizedMainImages: ResizedMainImages1?
    ) {
        /**
         * Writes the four fields in index order; the picture is written as a null object when
         * absent.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Work1.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Work1.workId)
            writer.writeString(RESPONSE_FIELDS[2], this@Work1.primaryId)
            writer.writeObject(RESPONSE_FIELDS[3], this@Work1.resizedMainImages?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("workId", "workId", null, true, null),
                ResponseField.forString("primaryId", "primaryId", null, true, null),
                ResponseField.forObject("resizedMainImages", "resizedMainImages", null, true, null)
            )

            /**
             * Only __typename is required; workId, primaryId and the picture can each be null.
             */
            operator fun invoke(reader: ResponseReader): Work1 {
                return Work1(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    workId = reader.readString(RESPONSE_FIELDS[1]),
                    primaryId = reader.readString(RESPONSE_FIELDS[2]),
                    resizedMainImages = reader.readObject<ResizedMainImages1>(RESPONSE_FIELDS[3]) { ResizedMainImages1.invoke(it) }
                )
            }

            /**
             * Returns an inline mapper over invoke with a non-nullable Work1 type.
             */
            fun Mapper(): ResponseFieldMapper<Work1> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * The work picture in medium size.
     */
    data class ResizedMainImages1(
        val __typename: String = "ResizedImages",
        val m: String?
    ) {
        /**
         * Writes typename and then the single image field.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ResizedMainImages1.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@ResizedMainImages1.m)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("m", "m", null, true, null)
            )

            /**
             * The !! makes decoding fail when __typename is missing, instead of falling back to
             * the constructor default.
             */
            operator fun invoke(reader: ResponseReader): ResizedMainImages1 {
                return ResizedMainImages1(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    m = reader.readString(RESPONSE_FIELDS[1])
                )
            }

            /**
             * Returns an inline mapper over invoke, typed non-nullable.
             */
            fun Mapper(): ResponseFieldMapper<ResizedMainImages1> = ResponseFieldMapper { invoke(it) }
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
             * totalCount reads as null when absent, so a null count is not the same as an empty
             * page.
             */
            operator fun invoke(reader: ResponseReader): Paging {
                return Paging(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    totalCount = reader.readInt(RESPONSE_FIELDS[1])
                )
            }

            /**
             * Builds a new IxroRixDetailQueryPagingMapper on each call.
             */
            fun Mapper(): ResponseFieldMapper<Paging?> = IxroRixDetailQueryPagingMapper()
        }
    }

    companion object {
        const val OPERATION_ID: String = "4313bec0c964cc9c7d6bfb337f6087c66a6702d878952b90ea5e8bf7105ebb52"

        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query android_getIxroRixDetail(${"$"}shopId: Int!, ${"$"}boardPagingOpts: PagingInput, ${"$"}workPagingOpts: PagingInput, ${"$"}workFilters: [WorkFilterInput], ${"$"}workId: String!, ${"$"}isLoadBoardModule: Boolean!) {
              work(shopId: ${"$"}shopId, workId: ${"$"}workId) {
                __typename
                workId
                primaryId
                primaryTitle
                secondaryTitle
                information
                resizedMainImages {
                  __typename
                  origin
                }
                products {
                  __typename
                  info {
                    __typename
                    salePageId
                    skuId
                    name
                    imageUrl
                    price
                    suggestPrice
                    isSoldOut
                    isComingSoon
                    skuTitle
                    skuText
                    labelName
                    soldOutActionType
                  }
                }
              }
              boardModule(shopId: ${"$"}shopId, pagingOpts: ${"$"}boardPagingOpts) @include(if: ${"$"}isLoadBoardModule) {
                __typename
                boardContent {
                  __typename
                  boards {
                    __typename
                    workContent(pagingOpts: ${"$"}workPagingOpts, filters: ${"$"}workFilters) {
                      __typename
                      works {
                        __typename
                        workId
                        primaryId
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
         * Returns the same name as the query header in QUERY_DOCUMENT, and the request body uses
         * it as the operation name.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getIxroRixDetail"
        }
    }
}
