/*
 * Runs a coupon detail screen: it fetches the coupon detail through the repository, turns it into
 * a Coupon with the manager, and pushes the result to an optional view. From there it may collect
 * the coupon, load product and category lists, or offer sharing through a short dynamic link. Each
 * Rx subscription goes into the shared composite disposable. The share coroutine runs under one
 * lazily created supervisor job. Every view call is null-safe, so the view must be assigned before
 * the work starts for any UI to appear.
 */
package coupon.product

import android.content.Context
import androidx.annotation.VisibleForTesting
import app.api.mapper.CouponRepository
import app.dispatch.AppContextHolder
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.ui.CouponType
import com.torlanix.retrofit.TorlaNixApiClient
import coupon.R
import rx.CompositeDisposableHelper
import dynamiclink.AnalyticsInfo
import dynamiclink.DynamicLinkParameters
import dynamiclink.DynamicLinks
import app.cytero.CyteRoUtils
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.rx.RxUtils
import app.settings.AppSettings
import share.ShareContent
import java.util.ArrayList
import java.util.Date

class CouponProductPresenter(
    val manager: CouponManager,
    val compositeDisposableHelper: CompositeDisposableHelper,
    val entryPoint: String?,
    val couponId: Long,
    val shopId: Long,
    val repo: CouponRepository,
) : PresenterContract {

    /**
     * Stays null until set from outside. With a null view, requests still run but nothing is
     * shown.
     */
    var view: CouponProductView? = null
    /**
     * These three public flags are read here only by updateActionState. Code outside this class
     * can set them.
     */
    var isBusy = false
    var hasError = false
    var isPaused = false
    /**
     * This placeholder with PRE_LOAD status stays until applyDetail stores the real coupon.
     */
    var coupon = Coupon.CouponBuilder().apply {
        memberLevel = Coupon.CouponStatus.PRE_LOAD
    }.build()
    /**
     * The job is created only on first use, so it only exists once a share has started. As a
     * SupervisorJob, one failed share does not cancel the other children.
     */
    val service: Lazy<Job> = lazy { SupervisorJob() }
    /**
     * Returns a cold Single, so nothing is fetched until a caller such as reload subscribes.
     */
    fun loadCouponDetail(): Single<CouponDetailBundle> {
        return repo.getCouponDetail(
            couponId,
            shopId,
        ).flatMap(
            CouponDetailStep(
                presenter = this@CouponProductPresenter,
                type = 0,
            ),
        )
    }

    /**
     * Uses the presenter's couponId. The argument only supplies the discount type and the
     * online/offline code.
     */
    override fun refreshCouponStatus(coupon: Coupon) {
        view?.showCollectProgress()
        // An unmapped discount type falls back to CYTERO instead of failing the request.
        val couponType = CouponType.from(coupon.discountTypeDef) ?: CouponType.CYTERO
        compositeDisposableHelper.compositeDisposable.add(
            repo.collectCoupon(
                couponId = couponId,
                couponTypeCode = coupon.isCouponOnlineOrOffline(),
                couponType = couponType,
            ).flatMapSingle(
                CouponDetailStep(
                    presenter = this@CouponProductPresenter,
                    type = 1,
                ),
            ).subscribe(
                PresenterCallback(
                    presenter = this@CouponProductPresenter,
                    type = 4,
                ),
                PresenterCallback(
                    presenter = this@CouponProductPresenter,
                    type = 5,
                ),
            ),
        )
    }

    @VisibleForTesting
    fun updateActionState() {
        // Any one flag disables the action. For example, isPaused true with the others false gives
        // disabled, and all three false gives enabled.
        if (isPaused || isBusy || hasError) {
            view?.showDisabledAction()
        } else {
            view?.showEnabledAction()
        }
    }

    fun applyDetail(bundle: CouponDetailBundle, shouldLoadProducts: Boolean, shouldRefreshStatus: Boolean) {
        // The current time is passed in, so the status is worked out against the moment the detail
        // is applied.
        val coupon: Coupon = manager.toCoupon(bundle.detail, bundle.memberStatusList, Date(), entryPoint)
        if (CyteRoUtils.isGift(coupon.discountTypeDef)) {
            view?.showGiftInfo(isOffline = coupon.isCouponOffline)
        }
        // The coupon is stored before the view sees it, so later calls read the new state.
        this.coupon = coupon
        view?.showCoupon(coupon)
        when {
            // The purchase note is shown only when none of the four conditions hold. For example,
            // a percent discount or the shopping-cart entry point shows no note.
            CouponManager.isSpecialCouponType(coupon.couponTypeCode) || coupon.isPercentDiscount || coupon.isOtherType || entryPoint == "arg_from_shopping_cart_cytero" -> {
            }
            else -> {
                view?.showPurchaseNote()
            }
        }
        // Only these two entry points hide the status. A null entryPoint falls to the else branch.
        when (entryPoint) {
            "arg_from_shopping_cart_cytero",
            "arg_from_point_exchange",
            -> {
                view?.hideCouponStatus()
            }
            else -> {
                view?.showCouponStatus(coupon)
            }
        }
        // The status is refreshed only on request, and never for a coupon already COLLECTED. For
        // example, shouldRefreshStatus true with COLLECTED skips the refresh.
        if (shouldRefreshStatus && coupon.memberLevel != Coupon.CouponStatus.COLLECTED) {
            refreshCouponStatus(coupon)
        }
        // Shareable coupons get the share UI and never load products or categories, even when
        // shouldLoadProducts is true.
        if (isShareable(coupon)) {
            view?.showShareableCoupon(coupon)
            view?.showShareSection()
            view?.showShareOptions()
        } else {
            if (shouldLoadProducts) {
                val appId = AppSettings.getInstance(AppContextHolder.appContext)
                    .getAppId()
                // doOnError passes the error to the handler and still lets it reach the error
                // callback. single(ArrayList()) emits an empty list when the source completes
                // without items.
                val function = RxUtils.wrap(TorlaNixApiClient.couponApi.getCyteRoProductCategoryList(repo.shopId, couponId, appId))
                    .doOnError(repo.apiHandler.errorHandler)
                    .map(CouponCategoryListStep)
                    .single(ArrayList())
                compositeDisposableHelper.compositeDisposable.add(
                    function.subscribe(
                        PresenterCallback(presenter = this@CouponProductPresenter, type = 2),
                        PresenterCallback(presenter = this@CouponProductPresenter, type = 3),
                    ),
                )
                // Runs alongside the category request. Each reports through its own callback.
                loadProducts(0, 0, 0, false)
            }
        }
    }

    /**
     * The refresh flag goes to the success callback, and failures go to the type 1 callback.
     */
    override fun reload(refresh: Boolean) {
        view?.showLoading()
        compositeDisposableHelper.compositeDisposable.add(
            loadCouponDetail().subscribe(
                ResultCallback(
                    this@CouponProductPresenter,
                    refresh,
                ),
                PresenterCallback(
                    presenter = this@CouponProductPresenter,
                    type = 1,
                ),
            ),
        )
    }

    /**
     * Each call adds a new subscription without cancelling earlier ones.
     */
    override fun loadProducts(page: Int, pageSize: Int, sortType: Int, refresh: Boolean) {
        view?.showLoading()
        val appId = AppSettings.getInstance(AppContextHolder.appContext)
            .getAppId()
        compositeDisposableHelper.compositeDisposable.add(
            RxUtils.wrap(
                TorlaNixApiClient.couponApi.getCyteRoProductList(
                    repo.shopId,
                    couponId,
                    page,
                    pageSize,
                    sortType,
                    appId,
                ),
            ).doOnError(repo.apiHandler.errorHandler)
                .map(CouponProductListStep.productListInstance)
                .single(ArrayList())
                .subscribe(
                    ResultCallback(
                        refresh,
                        this@CouponProductPresenter,
                    ),
                    PresenterCallback(
                        presenter = this@CouponProductPresenter,
                        type = 0,
                    ),
                ),
        )
    }

    /**
     * Shareable means offline only. Offline true with online false gives true, and both true gives
     * false.
     */
    fun isShareable(coupon: Coupon): Boolean {
        return coupon.isOffline && !coupon.isOnline
    }

    /**
     * The link is shortened off the main thread, then the share sheet opens on Main. Any Exception
     * only hides the loading state, with no message and no share.
     */
    override fun triggerShare(context: Context, description: String, link: String, id: Long) {
        view?.showShareLoading()
        // A fresh scope is made for each call, but all scopes share the service job as parent, so
        // cancelling that job stops every pending share.
        CoroutineScope(service.value + Dispatchers.IO).launch {
            try {
                val shortLink = DynamicLinks.createShortLinkAwait(
                    DynamicLinkParameters(
                        link,
                        AnalyticsInfo(
                            context.getString(R.string.fa_utm_app_sharing),
                            context.getString(R.string.fa_utm_cpc),
                            context.getString(R.string.fa_coupon_detail) + "[-" + id + "]",
                        ),
                    ),
                )
                withContext(Dispatchers.Main) {
                    view?.hideShareLoading()
                    ShareContent.ShareContentBuilder().apply {
                        this.description = description
                        this.url = shortLink
                    }.build().share(context)
                }
            } catch (e: Exception) {
                // Switches back to Main because hiding the loading state touches the view.
                withContext(Dispatchers.Main) {
                    view?.hideShareLoading()
                }
            }
        }
    }

    /** The bundle of a detail and its member status, as the coupon zip function builds it. */
    @Suppress("FunctionName")
    fun CouponDetailData(detail: CyteRoDetail, memberStatusList: CyteRoMemberCyteRoStatusList): CouponDetailBundle =
        CouponDetailBundle(detail, memberStatusList)

    /**
     * As an inner class, each bundle holds a reference to its presenter. Both fields are vars and
     * can be replaced after construction.
     */
    inner class CouponDetailBundle(
        var detail: CyteRoDetail,
        var memberStatusList: CyteRoMemberCyteRoStatusList,
    )

}
