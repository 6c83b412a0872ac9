package com.torlanix.retrofit

import app.cms.AppConfig

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.php.PhpCouponUseStatus
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineMatchedCartSalePageListReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import com.torlanix.data.model.salepage.SellingQty
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.retrofit.apiservice.Api2Service
import com.torlanix.retrofit.apiservice.CdnService
import com.torlanix.retrofit.apiservice.CmsService
import com.torlanix.retrofit.apiservice.CyteRoService
import com.torlanix.retrofit.apiservice.LoginApiService
import com.torlanix.retrofit.apiservice.TrackService
import com.torlanix.retrofit.apiservice.VersionService
import com.torlanix.retrofit.apiservice.WebApiService
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Holder of the shop's API clients, filled by ApiServiceInitializer at start (the CDN service
 * again whenever the app profile changes the CDN domain). Callers reach the same service under
 * several names (apiService, service, api… are all the web API service).
 */
object TorlaNixApiClient {

    /** This object, for callers that reach the services through an instance. */
    @JvmField
    val instance: TorlaNixApiClient = this

    /** This object, as the holder of the services. */
    @JvmField
    val client: TorlaNixApiClient = this

    /** This object, as the holder of the services. */
    @JvmField
    val services: TorlaNixApiClient = this

    /** This object, as the holder of the services. */
    @JvmField
    val serviceHolder: TorlaNixApiClient = this

    lateinit var apiService: WebApiService
    lateinit var service: WebApiService
    lateinit var api: WebApiService
    lateinit var shoppingCartService: WebApiService
    lateinit var shopApi: WebApiService
    lateinit var notifyApi: WebApiService
    lateinit var promotionService: WebApiService

    /** The web API service; setting it sets every name it is reached under. */
    var webApiService: WebApiService
        get() = apiService
        set(value) {
            apiService = value
            service = value
            api = value
            shoppingCartService = value
            shopApi = value
            notifyApi = value
            promotionService = value
        }

    /** The app version check, on the web API host. */
    lateinit var versionService: VersionService

    lateinit var shopService: CdnService
    lateinit var frontendService: CdnService

    /** The CDN service; setting it sets every name it is reached under. */
    var cdnService: CdnService
        get() = shopService
        set(value) {
            shopService = value
            frontendService = value
        }

    lateinit var cyteRoService: CyteRoService
    lateinit var cyteroService: CyteRoService
    lateinit var cyteroApiService: CyteRoService
    lateinit var couponApi: CyteRoService
    lateinit var couponApiService: CyteRoService

    /** The coupon (CyteRo) service; setting it sets every name it is reached under. */
    var CyteRoApiService: CyteRoService
        get() = cyteRoService
        set(value) {
            cyteRoService = value
            cyteroService = value
            cyteroApiService = value
            couponApi = value
            couponApiService = value
        }

    lateinit var coApiService: Api2Service
    lateinit var cmsService: CmsService
    lateinit var loginApiService: LoginApiService
    lateinit var trackService: TrackService

    /** BFF GraphQL client: queries over GET. */
    lateinit var torlanixBffClientV2: ApolloClient

    /** BFF GraphQL client on the CDN path: queries over GET. */
    lateinit var bffClientV2WithCdn: ApolloClient

    /** BFF GraphQL client with automatic persisted queries. */
    lateinit var bffOrderClientV2: ApolloClient

    /** BFF GraphQL client on the CDN path with automatic persisted queries. */
    lateinit var bffClientV2WithCdnIgnoreCacheError: ApolloClient

    /**
     * Runs a GraphQL query on the BFF client; the Flowable emits the response and completes, or
     * fails with the ApolloException of the call. Cancelling the subscription cancels the call.
     */
    @JvmStatic
    fun <D : Operation.Data, T, V : Operation.Variables> query(query: Query<D, T, V>): Flowable<Response<T>> =
        enqueue(torlanixBffClientV2, query)

    /**
     * Same as [query], on the CDN-backed BFF client (for data that is the same for every member).
     */
    @JvmStatic
    fun <D : Operation.Data, T, V : Operation.Variables> queryCdn(query: Query<D, T, V>): Flowable<Response<T>> =
        enqueue(bffClientV2WithCdn, query)

    /**
     * Logs the member in with account and password, sending the captcha [token] of the request;
     * the answer is delivered on the main thread.
     */
    @JvmStatic
    fun requestWithToken(
        shopId: Int,
        account: String,
        password: String,
        countryCode: String,
        source: String,
        device: String,
        token: String
    ): Flowable<LoginReturnCode> =
        onMainThread(apiService.loginTorlaNixMember(shopId, account, password, countryCode, source, device, token))

    /**
     * Sets the member's referee (store [locationId]'s employee [employeeId]); the answer is
     * delivered on the main thread.
     */
    @JvmStatic
    fun insertReferee(memberCode: String?, shopId: Int, locationId: Int, employeeId: Int, token: String?): Flowable<RefereeInsert> =
        onMainThread(apiService.insertReferee(memberCode, shopId, locationId, employeeId, token))

    /**
     * The logged-in member's VIP data, requested on the IO scheduler and delivered on the main
     * thread.
     */
    @JvmStatic
    fun getVipMemberData(shopId: Int, isLocationMember: Boolean): Flowable<VipMemberDataRoot> =
        onMainThread(apiService.getVipMemberData(shopId, isLocationMember))

    /**
     * The shop's VIP member display settings, requested on the IO scheduler and delivered on the
     * main thread.
     */
    @JvmStatic
    fun getVIPMemberDisplaySettings(shopId: Int): Flowable<VIPMemberDisplaySettings> =
        onMainThread(apiService.getVIPMemberDisplaySettings(shopId))

    /** Same as [getVIPMemberDisplaySettings], under the name some callers use. */
    @JvmStatic
    fun getVipMemberDisplaySettings(shopId: Int): Flowable<VIPMemberDisplaySettings> =
        getVIPMemberDisplaySettings(shopId)

    /**
     * One sale page's product info from the CDN service, requested on the IO scheduler and
     * delivered on the main thread.
     */
    @JvmStatic
    fun getSalePageV2Info(shopId: Int, salePageId: String, version: String?, source: String): Flowable<SalePageV2Info> =
        onMainThread(cdnService.getSalePageV2Info(shopId, salePageId, version, source))

    /**
     * One sale page's product info for the shopping cart, as the app's product page reads it
     * (see [getSalePageV2Info]); the CDN info is the same for every sales site, so [salesSiteId] is
     * not sent.
     */
    @JvmStatic
    fun getSalePageInfo(salePageId: Int, @Suppress("UNUSED_PARAMETER") salesSiteId: Int): Flowable<SalePageV2Info> =
        getSalePageV2Info(AppConfig.getShopId(), salePageId.toString(), AppConfig.salePageInfoParam, "AndroidApp")

    /**
     * Puts one of SKU [skuId] of sale page [salePageId] into the cart of shop [shopId] (the web
     * API's InsertItem), paid with points when [pointsPayKeys] names a points pay; ReturnCode
     * API5101 means it went in. InsertItem takes no group, so [salePageGroupSeq], the cart group
     * the line belongs to, is not sent. Requested on the IO scheduler, delivered on the main thread.
     */
    @JvmStatic
    fun insertShoppingCartItem(
        shopId: Int,
        salePageId: Int,
        skuId: Int,
        @Suppress("UNUSED_PARAMETER") salePageGroupSeq: Int,
        pointsPayKeys: String,
        pointsPayId: Int
    ): Flowable<ReturnCode> =
        onMainThread(shoppingCartService.insertItem(shopId, salePageId.toLong(), skuId.toLong(), 1, pointsPayKeys, pointsPayId))

    /** [insertShoppingCartItem], under the name the cart's re-add steps use. */
    @JvmStatic
    fun addToShoppingCart(
        shopId: Int,
        salePageId: Int,
        skuId: Int,
        salePageGroupSeq: Int,
        pointsPayKeys: String,
        pointsPayId: Int
    ): Flowable<ReturnCode> = insertShoppingCartItem(shopId, salePageId, skuId, salePageGroupSeq, pointsPayKeys, pointsPayId)

    /**
     * The serial number of the member's coupon (api2 service), requested on the IO scheduler and
     * delivered on the main thread.
     */
    @JvmStatic
    fun getCouponSerialNumber(couponId: Long): Flowable<PhpCouponUseStatus> =
        onMainThread(coApiService.getCouponSerialNumber(couponId))

    /**
     * Uses the member's coupon at the given position, when known (api2 service), requested on the
     * IO scheduler and delivered on the main thread.
     */
    @JvmStatic
    fun useCoupon(couponId: Long, latitude: Double?, longitude: Double?): Flowable<PhpCouponUseStatus> =
        onMainThread(coApiService.useCoupon(couponId, latitude, longitude))

    /**
     * One promotion-engine promotion for the member's card; the caller picks the schedulers.
     */
    @JvmStatic
    fun getPromotionEngineDetail(shopId: Int, promotionId: Int, appId: String, source: String, memberCardId: Long): Flowable<PromotionEngineDetail> =
        promotionService.getPromotionEngineDetail(shopId, promotionId, appId, source, memberCardId)

    /**
     * One page of a promotion's sale pages, requested on the IO scheduler and delivered on the
     * main thread.
     */
    @JvmStatic
    fun getPromotionEngineSalePageList(shopId: Int, promotionId: Int, shopCategoryId: Int, offset: Int, limit: Int, tagIds: String): Flowable<PromotionEngineSalePageList> =
        onMainThread(promotionService.getPromotionEngineSalePageList(shopId, promotionId, shopCategoryId, offset, limit, tagIds))

    /** One page of a promotion's sale pages in a category (0: all), with no tag filter. */
    @JvmStatic
    fun getPromoteSalePageList(shopId: Int, promotionId: Int, shopCategoryId: Int, offset: Int, limit: Int): Flowable<PromotionEngineSalePageList> =
        getPromotionEngineSalePageList(shopId, promotionId, shopCategoryId, offset, limit, "")

    /**
     * The cart products that match a promotion, requested on the IO scheduler and delivered on the
     * main thread.
     */
    @JvmStatic
    fun getPromotionEngineMatchedCartSalePageList(shopId: Int, promotionId: Int): Flowable<PromotionEngineMatchedCartSalePageListReturnCode> =
        onMainThread(promotionService.getPromotionEngineMatchedCartSalePageList(shopId, promotionId))

    /**
     * The stock left of each SKU, requested on the IO scheduler and delivered on the main thread.
     */
    @JvmStatic
    fun getSellingQtyListNew(skuIds: List<Int?>): Flowable<List<SellingQty>> =
        onMainThread(apiService.getSellingQtyListNew(skuIds))

    /**
     * The stock left of each of the SKUs [skuIds] (the same request as [getSellingQtyListNew]),
     * requested on the IO scheduler and delivered on the main thread.
     */
    @JvmStatic
    fun getSkuSellingQty(skuIds: List<Long>): Flowable<ArrayList<SellingQty>> =
        getSellingQtyListNew(skuIds.map { it.toInt() }).map { ArrayList(it) }

    private fun <T> onMainThread(flowable: Flowable<T>): Flowable<T> =
        flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    private fun <D : Operation.Data, T, V : Operation.Variables> enqueue(
        apolloClient: ApolloClient,
        query: Query<D, T, V>
    ): Flowable<Response<T>> = Flowable.create({ emitter ->
        val call = apolloClient.query(query)
        emitter.setCancellable { call.cancel() }
        call.enqueue(object : ApolloCall.Callback<T>() {
            override fun onResponse(response: Response<T>) {
                if (!emitter.isCancelled) {
                    emitter.onNext(response)
                }
            }

            override fun onFailure(e: ApolloException) {
                emitter.tryOnError(e)
            }

            override fun onStatusEvent(event: ApolloCall.StatusEvent) {
                if (event == ApolloCall.StatusEvent.COMPLETED) {
                    emitter.onComplete()
                }
            }
        })
    }, BackpressureStrategy.LATEST)
}
