/*
 * Sends and reads back the GraphQL query that fills a shop's sidebar. The query class holds a shop
 * id, an optional location id, a service type and six Boolean flags. It exposes them as Apollo
 * variables and serves a fixed minified document in which each top-level field has an @include on
 * its own flag. composeRequestBody passes the document and variables to
 * OperationRequestBodyComposer. Each parse overload ends in SimpleOperationResponseParser, which
 * calls responseFieldMapper, so Data.invoke and the nested companion invoke functions build the
 * typed tree. Nested classes read and write fields by index into their own RESPONSE_FIELDS, so
 * array, reader and marshaller order must stay aligned.
 */
package com.torlanix.graphql.api.sidebar

import com.torlanix.graphql.api.type.CustomType
import time.DateTime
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
import com.torlanix.graphql.api.fragment.SidebarCategoryList
import com.torlanix.graphql.api.fragment.SidebarCmsLink

/**
 * Apollo operation android_getSidebar: everything the drawer sidebar shows, each section behind its load flag.
 */
data class Android_getSidebarQuery(
    val shopId: Int,
    val locationId: Int?,
    val serviceType: String,
    val loadCyteroList: Boolean,
    val loadActivityList: Boolean,
    val loadShopIntroduction: Boolean,
    val loadCmsSidebarInfo: Boolean,
    val loadCategoryList: Boolean,
    val loadCouponList: Boolean
) : Query<Android_getSidebarQuery.Data, Android_getSidebarQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call from the constructor values, keyed by the same names as
        // the $ variables in QUERY_DOCUMENT. mutableMapOf keeps insertion order. With shopId = 12
        // and locationId = null, the result starts {shopId=12, locationId=null, ...}: the key is
        // present with a null value rather than left out.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_getSidebarQuery.shopId
            // locationId is the only nullable input, matching the optional Int declared for
            // $locationId; it reaches the server only through the shopCategoryList arguments.
            this["locationId"] = this@Android_getSidebarQuery.locationId
            this["serviceType"] = this@Android_getSidebarQuery.serviceType
            // The six load flags from here down each feed exactly one @include directive and one
            // booleanCondition in Data.RESPONSE_FIELDS; they select nothing by themselves on the
            // client.
            this["loadCyteroList"] = this@Android_getSidebarQuery.loadCyteroList
            this["loadActivityList"] = this@Android_getSidebarQuery.loadActivityList
            this["loadShopIntroduction"] = this@Android_getSidebarQuery.loadShopIntroduction
            this["loadCmsSidebarInfo"] = this@Android_getSidebarQuery.loadCmsSidebarInfo
            this["loadCategoryList"] = this@Android_getSidebarQuery.loadCategoryList
            this["loadCouponList"] = this@Android_getSidebarQuery.loadCouponList
        }

        // Writes the same nine values, in the same order as valueMap, through Apollo's
        // InputFieldMarshaller; OperationRequestBodyComposer uses this writer to put the variables
        // into the request body.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", this@Android_getSidebarQuery.shopId)
            // Passed as a nullable Int, in line with the optional $locationId type, while the
            // other eight arguments match non-null declarations in the document.
            writer.writeInt("locationId", this@Android_getSidebarQuery.locationId)
            // serviceType is only an argument of activityList, yet it is written even when
            // loadActivityList is false, because the document declares it as a required String!.
            writer.writeString("serviceType", this@Android_getSidebarQuery.serviceType)
            writer.writeBoolean("loadCyteroList", this@Android_getSidebarQuery.loadCyteroList)
            writer.writeBoolean("loadActivityList", this@Android_getSidebarQuery.loadActivityList)
            writer.writeBoolean("loadShopIntroduction", this@Android_getSidebarQuery.loadShopIntroduction)
            writer.writeBoolean("loadCmsSidebarInfo", this@Android_getSidebarQuery.loadCmsSidebarInfo)
            writer.writeBoolean("loadCategoryList", this@Android_getSidebarQuery.loadCategoryList)
            writer.writeBoolean("loadCouponList", this@Android_getSidebarQuery.loadCouponList)
        }
    }

    /**
     * Returns the constant from the companion; it does not depend on the variables, so two
     * instances with different shop ids report the same id.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Returns the companion string, which was minified once when the companion was initialized,
     * not on each call.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the parsed and the wrapped type of this Query, so parsed data, null included,
     * is handed back unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Returns the single object created at construction; the constructor properties are vals, so
     * repeated valueMap calls on one instance yield equal maps.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * The name returned here matches the operation name written after the query keyword in
     * QUERY_DOCUMENT.
     */
    override fun name(): OperationName = OPERATION_NAME

    /**
     * The response parser calls this mapper with the root reader, so Data.invoke is where reading
     * of a response begins; it does the same work as Data.Mapper().
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

    /**
     * Every other parse overload ends here. The given adapters are the ones readCustomType
     * consults for the TIMESTAMP fields of CyteRoList, and I/O or malformed input surfaces as
     * IOException.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the ByteString into a new okio Buffer so the BufferedSource overload can read it; the
     * input ByteString itself is left untouched.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Same as the two-argument source overload, with Apollo's ScalarTypeAdapters.DEFAULT in place
     * of caller adapters.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Chains ByteString to Buffer to the source overload, using the DEFAULT adapters throughout.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Passes autoPersistQueries = false and withQueryDocument = true, so the body carries the full
     * query text alongside the variables from the marshaller.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Identical to the overload above except that the DEFAULT adapters are used for writing
     * variables.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose both flags; the two shorter overloads are exactly this call with
     * false and true.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Each section is requested only when its load flag is set, so an unrequested section reads as null.
     */
    data class Data(
        val shopCyteRoList: List<ShopCyteRoList?>?,
        val activityList: List<ActivityList?>?,
        val shopIntroduction: ShopIntroduction?,
        val cmsSidebarInfo: CmsSidebarInfo?,
        val shopCategoryList: ShopCategoryList?,
        val couponList: CouponList?
    ) : Operation.Data {
        // Writes the six sections in RESPONSE_FIELDS order. For lists, a null list goes to
        // writeList as null, and a null element becomes a null object through it?.marshaller().
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], this@Data.shopCyteRoList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            // activityList holds its items directly, with no wrapper object, unlike shopCyteRoList
            // whose items sit inside a ShopCyteRoList with its own cyteRoList.
            writer.writeList(RESPONSE_FIELDS[1], this@Data.activityList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            // The safe call means an unrequested or missing section is written as a null object
            // rather than skipped.
            writer.writeObject(RESPONSE_FIELDS[2], this@Data.shopIntroduction?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], this@Data.cmsSidebarInfo?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[4], this@Data.shopCategoryList?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[5], this@Data.couponList?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("shopCyteRoList", "shopCyteRoList", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, listOf(ResponseField.Condition.booleanCondition("loadCyteroList", false))),
                ResponseField.forList("activityList", "activityList", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "serviceType" to mapOf("kind" to "Variable", "variableName" to "serviceType")), true, listOf(ResponseField.Condition.booleanCondition("loadActivityList", false))),
                ResponseField.forObject("shopIntroduction", "shopIntroduction", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, listOf(ResponseField.Condition.booleanCondition("loadShopIntroduction", false))),
                ResponseField.forObject("cmsSidebarInfo", "cmsSidebarInfo", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, listOf(ResponseField.Condition.booleanCondition("loadCmsSidebarInfo", false))),
                ResponseField.forObject("shopCategoryList", "shopCategoryList", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "locationId" to mapOf("kind" to "Variable", "variableName" to "locationId")), true, listOf(ResponseField.Condition.booleanCondition("loadCategoryList", false))),
                ResponseField.forObject("couponList", "couponList", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, listOf(ResponseField.Condition.booleanCondition("loadCouponList", false)))
            )

            /**
             * Reads the six sections by index. Each list is read item by item through readObject
             * into the nested type's invoke, so a null item in the JSON array becomes a null
             * element.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    shopCyteRoList = reader.readList<ShopCyteRoList>(RESPONSE_FIELDS[0]) { item ->
                        item.readObject<ShopCyteRoList> { ShopCyteRoList.invoke(it) }
                    },
                    activityList = reader.readList<ActivityList>(RESPONSE_FIELDS[1]) { item ->
                        item.readObject<ActivityList> { ActivityList.invoke(it) }
                    },
                    shopIntroduction = reader.readObject<ShopIntroduction>(RESPONSE_FIELDS[2]) { ShopIntroduction.invoke(it) },
                    cmsSidebarInfo = reader.readObject<CmsSidebarInfo>(RESPONSE_FIELDS[3]) { CmsSidebarInfo.invoke(it) },
                    shopCategoryList = reader.readObject<ShopCategoryList>(RESPONSE_FIELDS[4]) { ShopCategoryList.invoke(it) },
                    couponList = reader.readObject<CouponList>(RESPONSE_FIELDS[5]) { CouponList.invoke(it) }
                )
            }

            /**
             * Wraps invoke as a ResponseFieldMapper, the same mapping the query's
             * responseFieldMapper returns.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * E-coupon (CyteRo) groups of the shop.
     */
    data class ShopCyteRoList(
        val __typename: String = "ShopCyteRoList",
        val cyteRoList: List<CyteRoList?>?
    ) {
        /**
         * Writes __typename first and then the nested list, in the order of RESPONSE_FIELDS below.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ShopCyteRoList.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@ShopCyteRoList.cyteRoList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            /**
             * __typename is the only non-optional entry (false); cyteRoList takes no arguments and
             * no conditions, since the flag check sits on the parent field.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("cyteRoList", "cyteRoList", null, true, null)
            )

            /**
             * The !! on __typename throws NullPointerException if the response omits it, so the
             * whole parse fails. The constructor default is only used when a caller builds the
             * object directly; this reader always passes the value it read.
             */
            operator fun invoke(reader: ResponseReader): ShopCyteRoList {
                return ShopCyteRoList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    cyteRoList = reader.readList<CyteRoList>(RESPONSE_FIELDS[1]) { item ->
                        item.readObject<CyteRoList> { CyteRoList.invoke(it) }
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<ShopCyteRoList> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * One e-coupon: its type, how many were issued and when it can be used.
     */
    data class CyteRoList(
        val __typename: String = "CyteRo",
        val typeDef: String?,
        val couponTotalCount: Int?,
        val startDateTime: DateTime?,
        val endDateTime: DateTime?
    ) {
        /**
         * Field order mirrors RESPONSE_FIELDS; the two dates go through writeCustom, so the
         * TIMESTAMP adapter turns each DateTime back into its scalar form.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@CyteRoList.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@CyteRoList.typeDef)
            writer.writeInt(RESPONSE_FIELDS[2], this@CyteRoList.couponTotalCount)
            // The cast to CustomTypeField holds because entries 3 and 4 are built with
            // forCustomType; moving another kind of field to these indexes would throw
            // ClassCastException here and in invoke.
            writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@CyteRoList.startDateTime)
            writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, this@CyteRoList.endDateTime)
        }

        companion object {
            /**
             * Both dates are declared with CustomType.TIMESTAMP, which links the GraphQL scalar to
             * the DateTime class imported above.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("typeDef", "typeDef", null, true, null),
                ResponseField.forInt("couponTotalCount", "couponTotalCount", null, true, null),
                ResponseField.forCustomType("startDateTime", "startDateTime", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forCustomType("endDateTime", "endDateTime", null, true, CustomType.TIMESTAMP, null)
            )

            /**
             * readCustomType asks the ScalarTypeAdapters given to parse for the TIMESTAMP adapter
             * to build each DateTime; a null JSON value yields a null date.
             */
            operator fun invoke(reader: ResponseReader): CyteRoList {
                return CyteRoList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    typeDef = reader.readString(RESPONSE_FIELDS[1]),
                    couponTotalCount = reader.readInt(RESPONSE_FIELDS[2]),
                    startDateTime = reader.readCustomType<DateTime>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField),
                    endDateTime = reader.readCustomType<DateTime>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)
                )
            }

            fun Mapper(): ResponseFieldMapper<CyteRoList> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * One shop activity shown in the sidebar activity menu.
     */
    data class ActivityList(
        val __typename: String = "Activity",
        val id: String?,
        val name: String?
    ) {
        /**
         * Plain string fields only; id and name may each be null independently.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ActivityList.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@ActivityList.id)
            writer.writeString(RESPONSE_FIELDS[2], this@ActivityList.name)
        }

        companion object {
            /**
             * Only __typename is required; activityList's shopId and serviceType arguments belong
             * to the parent entry in Data.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, true, null),
                ResponseField.forString("name", "name", null, true, null)
            )

            /**
             * Reads by index 0 to 2; the !! on __typename is the only point where a missing value
             * aborts parsing.
             */
            operator fun invoke(reader: ResponseReader): ActivityList {
                return ActivityList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readString(RESPONSE_FIELDS[1]),
                    name = reader.readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<ActivityList> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Shop introduction; only its running promotions are read.
     */
    data class ShopIntroduction(
        val __typename: String = "ShopIntroduction",
        val promotionList: List<PromotionList?>?
    ) {
        /**
         * Writes the optional promotion list after the type name, each element through its own
         * marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ShopIntroduction.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@ShopIntroduction.promotionList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("promotionList", "promotionList", null, true, null)
            )

            /**
             * A null promotionList stays null, and an empty JSON array gives an empty list, so
             * callers can tell the two apart.
             */
            operator fun invoke(reader: ResponseReader): ShopIntroduction {
                return ShopIntroduction(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    promotionList = reader.readList<PromotionList>(RESPONSE_FIELDS[1]) { item ->
                        item.readObject<PromotionList> { PromotionList.invoke(it) }
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<ShopIntroduction> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * One promotion with its condition and the ids it targets.
     */
    data class PromotionList(
        val __typename: String = "Promotion",
        val promotionConditionType: String?,
        val promotionConditionDiscountType: String?,
        val promotionTargetType: String?,
        val promotionTargetList: List<Int?>?
    ) {
        /**
         * Three strings are written first, then the target id list as raw ints.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PromotionList.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@PromotionList.promotionConditionType)
            writer.writeString(RESPONSE_FIELDS[2], this@PromotionList.promotionConditionDiscountType)
            writer.writeString(RESPONSE_FIELDS[3], this@PromotionList.promotionTargetType)
            // Items are written with writeInt rather than writeObject, since promotionTargetList
            // is a list of scalars, not of objects.
            writer.writeList(RESPONSE_FIELDS[4], this@PromotionList.promotionTargetList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeInt(it) }
            }
        }

        companion object {
            /**
             * promotionTargetList is declared with forList like the object lists; only the item
             * reader and writer show that its items are ints.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("promotionConditionType", "promotionConditionType", null, true, null),
                ResponseField.forString("promotionConditionDiscountType", "promotionConditionDiscountType", null, true, null),
                ResponseField.forString("promotionTargetType", "promotionTargetType", null, true, null),
                ResponseField.forList("promotionTargetList", "promotionTargetList", null, true, null)
            )

            /**
             * The scalar list is read with it.readInt() per item instead of readObject.
             */
            operator fun invoke(reader: ResponseReader): PromotionList {
                return PromotionList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    promotionConditionType = reader.readString(RESPONSE_FIELDS[1]),
                    promotionConditionDiscountType = reader.readString(RESPONSE_FIELDS[2]),
                    promotionTargetType = reader.readString(RESPONSE_FIELDS[3]),
                    promotionTargetList = reader.readList<Int>(RESPONSE_FIELDS[4]) { it.readInt() }
                )
            }

            fun Mapper(): ResponseFieldMapper<PromotionList> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Sidebar layout from the CMS: which menus are on and their titles.
     */
    data class CmsSidebarInfo(
        val __typename: String = "CmsSidebarInfo",
        val categoryMenuSwitch: Boolean?,
        val activityMenuSwitch: Boolean?,
        val customLinkListMenuSwitch: Boolean?,
        val activityMenu: ActivityMenu?,
        val customLinkListMenu: CustomLinkListMenu?
    ) {
        /**
         * Writes the three switches, then the two menu objects; a null menu is written as a null
         * object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@CmsSidebarInfo.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], this@CmsSidebarInfo.categoryMenuSwitch)
            writer.writeBoolean(RESPONSE_FIELDS[2], this@CmsSidebarInfo.activityMenuSwitch)
            writer.writeBoolean(RESPONSE_FIELDS[3], this@CmsSidebarInfo.customLinkListMenuSwitch)
            writer.writeObject(RESPONSE_FIELDS[4], this@CmsSidebarInfo.activityMenu?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[5], this@CmsSidebarInfo.customLinkListMenu?.marshaller())
        }

        companion object {
            /**
             * The switches are optional Booleans, so null, false and true stay three distinct
             * states after parsing.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("categoryMenuSwitch", "categoryMenuSwitch", null, true, null),
                ResponseField.forBoolean("activityMenuSwitch", "activityMenuSwitch", null, true, null),
                ResponseField.forBoolean("customLinkListMenuSwitch", "customLinkListMenuSwitch", null, true, null),
                ResponseField.forObject("activityMenu", "activityMenu", null, true, null),
                ResponseField.forObject("customLinkListMenu", "customLinkListMenu", null, true, null)
            )

            /**
             * Menus are read through readObject into their own invoke functions; a null menu in
             * the response stays null here.
             */
            operator fun invoke(reader: ResponseReader): CmsSidebarInfo {
                return CmsSidebarInfo(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    categoryMenuSwitch = reader.readBoolean(RESPONSE_FIELDS[1]),
                    activityMenuSwitch = reader.readBoolean(RESPONSE_FIELDS[2]),
                    customLinkListMenuSwitch = reader.readBoolean(RESPONSE_FIELDS[3]),
                    activityMenu = reader.readObject<ActivityMenu>(RESPONSE_FIELDS[4]) { ActivityMenu.invoke(it) },
                    customLinkListMenu = reader.readObject<CustomLinkListMenu>(RESPONSE_FIELDS[5]) { CustomLinkListMenu.invoke(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<CmsSidebarInfo> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Title and caption of the activity menu.
     */
    data class ActivityMenu(
        val __typename: String = "ActivityMenu",
        val caption: String?,
        val title: String?
    ) {
        /**
         * Writes caption before title, in RESPONSE_FIELDS order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ActivityMenu.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@ActivityMenu.caption)
            writer.writeString(RESPONSE_FIELDS[2], this@ActivityMenu.title)
        }

        companion object {
            /**
             * Both text fields are optional and take no arguments.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("caption", "caption", null, true, null),
                ResponseField.forString("title", "title", null, true, null)
            )

            /**
             * Reads the required type name and the two optional strings by index.
             */
            operator fun invoke(reader: ResponseReader): ActivityMenu {
                return ActivityMenu(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    caption = reader.readString(RESPONSE_FIELDS[1]),
                    title = reader.readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<ActivityMenu> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * The custom link menu: a title and its first-level links.
     */
    data class CustomLinkListMenu(
        val __typename: String = "CustomLinkListMenu",
        val title: String?,
        val customLinkList: List<CustomLinkList?>?
    ) {
        /**
         * Writes the title and then the first-level links, each through CustomLinkList.marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@CustomLinkListMenu.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@CustomLinkListMenu.title)
            writer.writeList(RESPONSE_FIELDS[2], this@CustomLinkListMenu.customLinkList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forList("customLinkList", "customLinkList", null, true, null)
            )

            /**
             * Each link is read with readObject, so the fragment reader in CustomLinkList runs on
             * that link's own object.
             */
            operator fun invoke(reader: ResponseReader): CustomLinkListMenu {
                return CustomLinkListMenu(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    title = reader.readString(RESPONSE_FIELDS[1]),
                    customLinkList = reader.readList<CustomLinkList>(RESPONSE_FIELDS[2]) { item ->
                        item.readObject<CustomLinkList> { CustomLinkList.invoke(it) }
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<CustomLinkListMenu> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * A first-level custom link with its child links.
     */
    data class CustomLinkList(
        val __typename: String = "CmsLink",
        val childList: List<ChildList?>?,
        val fragments: Fragments
    ) {
        /**
         * Own fields are written first; then the same writer goes to the fragment marshaller, so
         * the fragment's fields land in this link's object, not in a nested one.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@CustomLinkList.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@CustomLinkList.childList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            this@CustomLinkList.fragments.marshaller().marshal(writer)
        }

        companion object {
            /**
             * Only __typename and childList are listed here; the fragment's text and linkUrl are
             * read and written by SidebarCmsLink.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("childList", "childList", null, true, null)
            )

            /**
             * Fragments.invoke receives the same reader that read __typename and childList, so the
             * fragment is read from this same link object.
             */
            operator fun invoke(reader: ResponseReader): CustomLinkList {
                return CustomLinkList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    childList = reader.readList<ChildList>(RESPONSE_FIELDS[1]) { item ->
                        item.readObject<ChildList> { ChildList.invoke(it) }
                    },
                    fragments = Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<CustomLinkList> = ResponseFieldMapper { invoke(it) }
        }

        /**
         * Holds this link's sidebarCmsLink fragment data; the field is non-null, so a link without
         * fragment data cannot be built.
         */
        data class Fragments(
            val sidebarCmsLink: SidebarCmsLink
        ) {
            /**
             * writeFragment hands the fragment's marshaller to the current writer, merging its
             * fields into the enclosing object.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(this@Fragments.sidebarCmsLink.marshaller())
            }

            companion object {
                /**
                 * The single forFragment entry is keyed on __typename and has no conditions
                 * attached.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! turns a null from readFragment into a NullPointerException, so the parse
                 * fails instead of returning a link without its fragment.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        sidebarCmsLink = reader.readFragment<SidebarCmsLink>(RESPONSE_FIELDS[0]) { SidebarCmsLink.invoke(it) }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }
        }
    }

    /**
     * A second-level custom link.
     */
    data class ChildList(
        val __typename: String = "CmsLink",
        val fragments: Fragments
    ) {
        /**
         * A second-level link writes only its type name and the fragment, since the document
         * selects no childList under it.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ChildList.__typename)
            this@ChildList.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads the type name and then the fragment from the same reader, which bounds the
             * link tree at two levels.
             */
            operator fun invoke(reader: ResponseReader): ChildList {
                return ChildList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<ChildList> = ResponseFieldMapper { invoke(it) }
        }

        /**
         * Same shape as CustomLinkList.Fragments, kept as its own nested type so each link level
         * has its own class.
         */
        data class Fragments(
            val sidebarCmsLink: SidebarCmsLink
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(this@Fragments.sidebarCmsLink.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * As for first-level links, a missing sidebarCmsLink fragment fails the parse
                 * through !!.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        sidebarCmsLink = reader.readFragment<SidebarCmsLink>(RESPONSE_FIELDS[0]) { SidebarCmsLink.invoke(it) }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }
        }
    }

    /**
     * The shop category tree shown in the sidebar.
     */
    data class ShopCategoryList(
        val __typename: String = "ShopCategoryList",
        val categoryList: List<CategoryList?>?
    ) {
        /**
         * Writes the type name and the top-level category list, each element through
         * CategoryList.marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ShopCategoryList.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@ShopCategoryList.categoryList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("categoryList", "categoryList", null, true, null)
            )

            /**
             * A null categoryList stays null; elements that are null in the JSON array stay null
             * in the list.
             */
            operator fun invoke(reader: ResponseReader): ShopCategoryList {
                return ShopCategoryList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    categoryList = reader.readList<CategoryList>(RESPONSE_FIELDS[1]) { item ->
                        item.readObject<CategoryList> { CategoryList.invoke(it) }
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<ShopCategoryList> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * A top-level category with its children.
     */
    data class CategoryList(
        val __typename: String = "ShopCategory",
        val childList: List<ChildList1?>?,
        val fragments: Fragments
    ) {
        /**
         * Writes own fields, then the sidebarCategoryList fragment's fields into this same object
         * through the shared writer.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@CategoryList.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@CategoryList.childList) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            // The fragment's id, name and sort are written here, not through RESPONSE_FIELDS.
            this@CategoryList.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("childList", "childList", null, true, null)
            )

            /**
             * Reads children into ChildList1, then the fragment from the same reader; the children
             * carry no childList, so the tree is two levels deep.
             */
            operator fun invoke(reader: ResponseReader): CategoryList {
                return CategoryList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    childList = reader.readList<ChildList1>(RESPONSE_FIELDS[1]) { item ->
                        item.readObject<ChildList1> { ChildList1.invoke(it) }
                    },
                    fragments = Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<CategoryList> = ResponseFieldMapper { invoke(it) }
        }

        /**
         * Wraps the sidebarCategoryList fragment data for a top-level category; the field is
         * non-null.
         */
        data class Fragments(
            val sidebarCategoryList: SidebarCategoryList
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(this@Fragments.sidebarCategoryList.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * A null from readFragment becomes a NullPointerException through !!, aborting the
                 * parse.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        sidebarCategoryList = reader.readFragment<SidebarCategoryList>(RESPONSE_FIELDS[0]) { SidebarCategoryList.invoke(it) }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }
        }
    }

    /**
     * A child category.
     */
    data class ChildList1(
        val __typename: String = "ShopCategory",
        val fragments: Fragments
    ) {
        /**
         * A child category writes only its type name and the fragment fields.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ChildList1.__typename)
            this@ChildList1.fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads the type name, then the fragment from the same reader.
             */
            operator fun invoke(reader: ResponseReader): ChildList1 {
                return ChildList1(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<ChildList1> = ResponseFieldMapper { invoke(it) }
        }

        data class Fragments(
            val sidebarCategoryList: SidebarCategoryList
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(this@Fragments.sidebarCategoryList.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Same failure rule as the parent: no fragment data means a NullPointerException.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        sidebarCategoryList = reader.readFragment<SidebarCategoryList>(RESPONSE_FIELDS[0]) { SidebarCategoryList.invoke(it) }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }
        }
    }

    /**
     * Coupons offered in the sidebar.
     */
    data class CouponList(
        val __typename: String = "CouponList",
        val feed: List<Feed?>?
    ) {
        /**
         * Writes the type name and the feed entries through Feed.marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@CouponList.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@CouponList.feed) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("feed", "feed", null, true, null)
            )

            /**
             * Reads the feed item by item; each entry wraps a possibly null coupon.
             */
            operator fun invoke(reader: ResponseReader): CouponList {
                return CouponList(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    feed = reader.readList<Feed>(RESPONSE_FIELDS[1]) { item ->
                        item.readObject<Feed> { Feed.invoke(it) }
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<CouponList> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * One entry of the coupon feed.
     */
    data class Feed(
        val __typename: String = "CouponFeed",
        val coupon: Coupon?
    ) {
        /**
         * The coupon is written as a nested object, or as null when absent.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Feed.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@Feed.coupon?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("coupon", "coupon", null, true, null)
            )

            /**
             * Reads the required type name, then the optional coupon through Coupon.invoke.
             */
            operator fun invoke(reader: ResponseReader): Feed {
                return Feed(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    coupon = reader.readObject<Coupon>(RESPONSE_FIELDS[1]) { Coupon.invoke(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Feed> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * The coupon of a feed entry.
     */
    data class Coupon(
        val __typename: String = "Coupon",
        val id: String?,
        val title: String?
    ) {
        /**
         * Writes id before title, in RESPONSE_FIELDS order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Coupon.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@Coupon.id)
            writer.writeString(RESPONSE_FIELDS[2], this@Coupon.title)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, true, null),
                ResponseField.forString("title", "title", null, true, null)
            )

            /**
             * id and title may each be null; only __typename is forced with !!.
             */
            operator fun invoke(reader: ResponseReader): Coupon {
                return Coupon(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readString(RESPONSE_FIELDS[1]),
                    title = reader.readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<Coupon> = ResponseFieldMapper { invoke(it) }
        }
    }

    companion object {
        /**
         * Fixed hex string returned by operationId() for every instance; nothing here computes it
         * from the document.
         */
        const val OPERATION_ID: String = "53b3e1b85923cca30158f02fb22b04ad82ac169272d5b8e3dfc57f8856eaaf8a"

        /**
         * Computed once when the companion is initialized. Inside the raw string, ${"$"} yields a
         * literal dollar sign so Kotlin does not treat $shopId and the others as templates.
         * trimIndent drops the margin, then QueryDocumentMinifier shortens the text. The two
         * fragment definitions at the end supply the fields read by SidebarCmsLink and
         * SidebarCategoryList.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query android_getSidebar(${"$"}shopId: Int!, ${"$"}locationId: Int, ${"$"}serviceType: String!, ${"$"}loadCyteroList: Boolean!, ${"$"}loadActivityList: Boolean!, ${"$"}loadShopIntroduction: Boolean!, ${"$"}loadCmsSidebarInfo: Boolean!, ${"$"}loadCategoryList: Boolean!, ${"$"}loadCouponList: Boolean!) {
              shopCyteRoList(shopId: ${"$"}shopId) @include(if: ${"$"}loadCyteroList) {
                __typename
                cyteRoList {
                  __typename
                  typeDef
                  couponTotalCount
                  startDateTime
                  endDateTime
                }
              }
              activityList(shopId: ${"$"}shopId, serviceType: ${"$"}serviceType) @include(if: ${"$"}loadActivityList) {
                __typename
                id
                name
              }
              shopIntroduction(shopId: ${"$"}shopId) @include(if: ${"$"}loadShopIntroduction) {
                __typename
                promotionList {
                  __typename
                  promotionConditionType
                  promotionConditionDiscountType
                  promotionTargetType
                  promotionTargetList
                }
              }
              cmsSidebarInfo(shopId: ${"$"}shopId) @include(if: ${"$"}loadCmsSidebarInfo) {
                __typename
                categoryMenuSwitch
                activityMenuSwitch
                customLinkListMenuSwitch
                activityMenu {
                  __typename
                  caption
                  title
                }
                customLinkListMenu {
                  __typename
                  title
                  customLinkList {
                    __typename
                    ...sidebarCmsLink
                    childList {
                      __typename
                      ...sidebarCmsLink
                    }
                  }
                }
              }
              shopCategoryList(shopId: ${"$"}shopId, locationId: ${"$"}locationId) @include(if: ${"$"}loadCategoryList) {
                __typename
                categoryList {
                  __typename
                  ...sidebarCategoryList
                  childList {
                    __typename
                    ...sidebarCategoryList
                  }
                }
              }
              couponList(shopId: ${"$"}shopId) @include(if: ${"$"}loadCouponList) {
                __typename
                feed {
                  __typename
                  coupon {
                    __typename
                    id
                    title
                  }
                }
              }
            }
            fragment sidebarCmsLink on CmsLink {
              __typename
              text
              linkUrl
            }
            fragment sidebarCategoryList on ShopCategory {
              __typename
              id
              name
              sort
            }
            """.trimIndent()
        )

        /**
         * Anonymous OperationName whose name() matches the query name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getSidebar"
        }
    }
}
