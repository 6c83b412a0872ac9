/*
 * Runs two coupon requests and reports the outcome to a view: a campaign lookup by barcode, and a
 * verify call. Each request maps the API response to a CouponOffline, passes it through
 * CouponVerifyFlatMap to get a VerifyResult, stores that result and hands it to the view. Failures
 * first reach the coupon service's error consumer, then handleError, which picks a view error
 * method. Each subscription joins the shared composite so its owner can dispose pending requests.
 */
package app.clicks

import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.module.coupon.model.CouponOffline
import com.torlanix.module.coupon.service.CouponVerifyException
import com.torlanix.retrofit.TorlaNixApiClient
import app.rx.RxUtils
import app.api.mapper.CouponRepository
import app.api.mapper.CouponResponseMapper
import app.api.mapper.CouponVerifyMapper
import rx.CompositeDisposableHelper
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver

open class CouponVerifyPresenter(
    @JvmField var view: CouponVerifyView,
    @JvmField var disposables: CompositeDisposableHelper,
    @JvmField var couponId: Long,
    @JvmField var memberId: Long,
    @JvmField var campaignType: String,
    @JvmField var couponInfo: CouponRepository
) : CouponVerifier {

    /**
     * Last successful result from either flow. Verify and redeem share it, so a result stored by
     * one is what the other replays when called with scanAgain.
     */
    @JvmField var cachedResult: CouponVerifyPresenter.VerifyResult? = null

    override fun verify() {
        verify(false)
    }

    override fun verify(scanAgain: Boolean) {
        // With scanAgain and a stored result, the view gets the stored result again and no request
        // is made. Otherwise, including when nothing is stored yet, a fresh request runs.
        if (scanAgain) {
            cachedResult?.let {
                view.showVerifyResult(it)
                return
            }
        }

        val couponService = couponInfo.couponService
        // If the stream ends with no item, single substitutes an empty built CouponOffline, so the
        // flatMap below still runs.
        val single: Single<CouponOffline> = (RxUtils.applyScheduler(
            TorlaNixApiClient.instance.couponApiService.getCampaignUsingBarcode(
                campaignType,
                couponInfo.shopId,
                couponId,
                memberId,
                couponInfo.barcodeType
            )
        )
            .doOnError(couponService.errorConsumer)
            .map(
                CouponResponseMapper(
                    couponInfo,
                    3
                )
            )
            .single(CouponOffline.Builder().build())) as Single<CouponOffline>
        val disposable: Disposable = single
            .flatMap(CouponVerifyFlatMap(this, 1))
            .subscribeWith(object : DisposableSingleObserver<CouponVerifyPresenter.VerifyResult>() {
                override fun onSuccess(t: CouponVerifyPresenter.VerifyResult) {
                    // Stored before the view call so a later scanAgain call replays exactly this
                    // result.
                    cachedResult = t
                    view.showVerifyResult(t)
                }

                override fun onError(e: Throwable) {
                    handleError(this@CouponVerifyPresenter, e)
                }
            })
        // Added to the shared composite so that disposing it stops a pending request from reaching
        // the view.
        disposables.compositeDisposable.add(disposable)
    }

    override fun redeem() {
        redeem(false)
    }

    override fun redeem(scanAgain: Boolean) {
        // Same replay rule as verify(scanAgain), but the stored result goes to showRedeemResult.
        if (scanAgain) {
            cachedResult?.let {
                view.showRedeemResult(it)
                return
            }
        }

        val couponService = couponInfo.couponService
        // Sends the service key instead of the barcode type, and maps with
        // CouponVerifyMapper.VERIFY_MAPPER instead of a CouponResponseMapper.
        val single: Single<CouponOffline> = (RxUtils.applyScheduler(
            TorlaNixApiClient.instance.couponApiService.setCyteRoVerify(
                couponInfo.shopId,
                couponId,
                memberId,
                couponService.key
            )
        )
            .doOnError(couponService.errorConsumer)
            .map(CouponVerifyMapper.VERIFY_MAPPER)
            .single(CouponOffline.Builder().build())) as Single<CouponOffline>
        val disposable: Disposable = single
            .flatMap(CouponVerifyFlatMap(this, 0))
            .subscribeWith(object : DisposableSingleObserver<CouponVerifyPresenter.VerifyResult>() {
                override fun onSuccess(t: CouponVerifyPresenter.VerifyResult) {
                    cachedResult = t
                    view.showRedeemResult(t)
                }

                override fun onError(e: Throwable) {
                    handleError(this@CouponVerifyPresenter, e)
                }
            })
        disposables.compositeDisposable.add(disposable)
    }

    open class VerifyResult {
        @JvmField var coupon: CouponOffline? = null
        @JvmField var location: LocationListDataList? = null
    }

    companion object {
        /**
         * Only a CouponVerifyException with reason GET_DATA_ERROR, OVER_USE_DATE or SYSTEM_ERROR
         * gets a specific view message. Any other reason or any other Throwable falls to
         * showDefaultError.
         */
        fun handleError(presenter: CouponVerifyPresenter, e: Throwable) {
            if (e is CouponVerifyException) {
                val exception = e as CouponVerifyException?
                when (exception!!.reason) {
                    CouponVerifyException.CouponVerifyErrorCode.GET_DATA_ERROR -> presenter.view.showGetDataError()

                    CouponVerifyException.CouponVerifyErrorCode.OVER_USE_DATE -> presenter.view.showOverUseDate()

                    CouponVerifyException.CouponVerifyErrorCode.SYSTEM_ERROR -> presenter.view.showSystemError()

                    else -> presenter.view.showDefaultError()
                }
            } else {
                presenter.view.showDefaultError()
            }
        }
    }
}
