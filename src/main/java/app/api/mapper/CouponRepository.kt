package app.api.mapper

import app.cytero.CyteRoPreferences
import app.dispatch.SharedPrefsStore
import com.torlanix.data.model.cytero.CyteRoListItem
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList
import com.torlanix.data.model.cytero.CyteRoStatusList
import com.torlanix.module.coupon.service.CouponApiHandler
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.ui.CouponType
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.cytero.MemberCouponSetupReturnData
import app.dispatch.CouponResultMapper as DispatchCouponResultMapper
import app.rx.RxUtils
import io.reactivex.Flowable
import io.reactivex.Single
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.php.PhpCouponListPage
import com.torlanix.retrofit.RetrofitResponses
import kotlinx.coroutines.reactive.awaitFirst

/**
 * What the coupon requests of one shop need: the coupon rules, the API handler and the shop id,
 * plus the shared "no status" values that stand for a member status that was not fetched.
 */
class CouponRepository(
    val couponManager: CouponManager,
    val couponApiHandler: CouponApiHandler,
    val shopId: Int
) {

    /** The preferences the coupon flags (such as whether first-download coupons show) are kept in. */
    lateinit var sharedPreferenceHelper: CyteRoPreferences

    /** The member's stored login data (token, member id) the requests are made for. */
    var prefsStore: SharedPrefsStore? = null

    constructor(
        couponManager: CouponManager,
        preferences: CyteRoPreferences,
        couponApiHandler: CouponApiHandler,
        shopId: Int,
        prefsStore: SharedPrefsStore
    ) : this(couponManager, couponApiHandler, shopId) {
        this.sharedPreferenceHelper = preferences
        this.prefsStore = prefsStore
    }

    /** The same repository, with the login data before the preferences (the coupon history's order). */
    constructor(
        couponManager: CouponManager,
        prefsStore: SharedPrefsStore,
        couponApiHandler: CouponApiHandler,
        shopId: Int,
        preferences: CyteRoPreferences
    ) : this(couponManager, preferences, couponApiHandler, shopId, prefsStore)

    /** The coupon whose uses the coupon history lists (0: none chosen). */
    var cyteroId: Long = 0L

    /** How many of the member's own coupons the my-coupon list asks for at most. */
    var count: Int = 100

    /** The query type the coupon list and the member's status of it are requested with. */
    var queryType: String = DEFAULT_QUERY_TYPE

    /** The barcode type a store coupon's barcode is asked for in ("" for the shop's default). */
    var barcodeType: String = ""

    /** The same query type, as the coupon list's status request names it. */
    val sourceType: String
        get() = queryType

    /** The handler the coupon requests report their errors through. */
    val couponService: CouponApiHandler
        get() = couponApiHandler

    /** The same handler, as the coupon detail screen names it. */
    val apiHandler: CouponApiHandler
        get() = couponApiHandler

    /**
     * Collects coupon [couponId] of [couponType] for the member; [couponTypeCode] marks a
     * first-download coupon, which has its own request. Emits the server's message ("" when it
     * has none); a refused collect ends in CollectCouponException.
     */
    fun collectCoupon(couponId: Long, couponTypeCode: Boolean, couponType: CouponType?): Flowable<String> {
        val cyteRoService = TorlaNixApiClient.cyteRoService
        val result: Flowable<String> = if (couponTypeCode) {
            val mapper = CouponResponseMapper(this, 2)
            cyteRoService.setMemberFirstDownloadCyteRoByCyteRoId(shopId, couponId)
                .map { (mapper.apply(it) as String?).orEmpty() }
        } else {
            cyteRoService.setMemberCyteRo(shopId, couponId, couponType?.value)
                .map { (DispatchCouponResultMapper.MEMBER_COUPON_CHECKER.apply(it) as MemberCouponSetupReturnData).message.orEmpty() }
        }
        return RxUtils.wrap(result).doOnError(couponApiHandler.errorConsumer)
    }

    /**
     * Takes the coupon that [code] stands for ([typeDef] its coupon type); emits the set-up
     * answer, or ends in TakeCouponException when the server refuses it.
     */
    fun setMemberCyteRoByCodeWithType(code: String, typeDef: String): Flowable<Any?> =
        RxUtils.wrap(
            TorlaNixApiClient.cyteRoService.setMemberCyteRoByCodeWithType(shopId, code, typeDef)
                .map(CouponResultMapper.takeCouponInstance)
        )

    /** The detail of coupon [couponId] of shop [shopId]; fails with GetCouponDetailException. */
    fun getCouponDetail(couponId: Long, shopId: Long): Single<CyteRoDetail> =
        RxUtils.wrap(
            TorlaNixApiClient.cyteRoService.getCyteRoDetail(shopId, couponId)
                .map { CyteRoDetailMapper(0L).apply(it) as CyteRoDetail }
        ).doOnError(couponApiHandler.errorConsumer)
            .singleOrError()

    /**
     * The member's status of coupon [couponId] of [couponType] in shop [shopId]: the first entry of
     * the status list, or an empty status when the member holds no copy.
     */
    fun getMemberCouponStatus(couponId: Long, shopId: Long, couponType: CouponType): Single<CyteRoMemberCyteRoStatusList> =
        couponApiHandler.getMemberCyteRoStatus(couponId.toString(), 0L, "0", queryType, couponType.value, shopId.toInt())
            .map { CouponResultMapper.statusInstance.apply(it) as CyteRoMemberCyteRoStatusList }
            .singleOrError()

    /**
     * The shop's store coupons, with the member's take status, as one page of the coupon list.
     */
    suspend fun getAllCoupons(): PhpCouponListPage? {
        val list = TorlaNixApiClient.coApiService.couponList(1).awaitFirst()
        return PhpCouponListPage(PhpCouponListPage.Page(list.feed))
    }

    /**
     * The member's own store coupons; the coupon API serves the app's shop, so [shopId] is the
     * shop they are asked for only by that.
     */
    suspend fun getMyCoupons(shopId: Int): PhpCouponList =
        RetrofitResponses.parse(TorlaNixApiClient.coApiService.getMyCoupon(1))

    /** The coupon ids of the list, joined with commas in list order; empty for an empty list. */
    fun joinCouponIds(coupons: List<CyteRoListItem>): String =
        coupons.joinToString(",") { it.CyteRoId.toString() }

    companion object {
        /** The one status list that means no status was fetched; compared by reference. */
        @JvmField
        val emptyStatusList = CyteRoStatusList()

        /** The same shared empty status list as emptyStatusList. */
        @JvmStatic
        val cyteRoStatusList: CyteRoStatusList
            get() = emptyStatusList

        /** The one member status that means the member holds no copy of the coupon. */
        @JvmField
        val emptyMemberStatus = CyteRoMemberCyteRoStatusList()

        /** The query type of the shop's coupon list. */
        const val DEFAULT_QUERY_TYPE = "All"
    }
}
