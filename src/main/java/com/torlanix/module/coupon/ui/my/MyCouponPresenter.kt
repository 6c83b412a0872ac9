/*
 * Loads the member's coupons of one type from the coupon API and turns them into list items for a
 * CouponListView. Construction registers this presenter with the view, passes the coupon type, and
 * reloads on every couponsUpdated emission; onResume reloads too. All subscriptions go into the
 * shared CompositeDisposable, which the owner must dispose.
 */
package com.torlanix.module.coupon.ui.my

import app.api.mapper.CouponRepository
import app.api.mapper.CouponResponseMapper
import app.coupon.take.CouponListModel
import app.rx.RxUtils
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.ui.CouponType
import com.torlanix.retrofit.TorlaNixApiClient
import coupon.mycoupon.CouponListPresenter
import coupon.mycoupon.CouponListView
import coupon.mycoupon.MoreCouponItem
import couponlist.CouponItem
import couponlist.CouponItem2 as CouponDataItem
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

open class MyCouponPresenter(manager: CouponManager, private val view: CouponListView, private val disposables: CompositeDisposable, private val couponType: CouponType?, private val params: CouponRepository) : CouponListPresenter {

    private var model: CouponListModel? = null

    init {
        view.setPresenter(this)
        view.setFragmentType(couponType)
        // Each emission starts a fresh request; the subscription lives until the shared
        // disposables are cleared.
        disposables.add(manager.couponsUpdated.subscribe {
            loadCoupons()
        })
    }

    override fun getPageModel() = model

    override fun onResume() {
        loadCoupons()
    }

    fun loadCoupons() {
        val couponService = params.couponService
        // A null couponType is passed on as a null type argument.
        val single = RxUtils.applySchedulers(TorlaNixApiClient.instance.couponApi.getMemberCyteRoList(params.shopId, couponType?.value, params.count))
            .doOnError(couponService.errorConsumer)
            .map(CouponResponseMapper(params, 0))
            .single(ArrayList<Coupon>()) as Single<List<Coupon>>
        disposables.add(single.subscribeWith(object : DisposableSingleObserver<List<Coupon>>() {

            override fun onSuccess(t: List<Coupon>) {
                val items = mutableListOf<CouponItem>()
                if (t.isEmpty()) {
                    view.showEmpty()
                } else {
                    for (coupon in t) {
                        // Percent discount is checked first, so a coupon of both kinds gets 3;
                        // e.g. [percent, other] becomes [3, 1, More].
                        when {
                            coupon.isDiscountPercentType() -> items.add(CouponDataItem(3, coupon))
                            coupon.isDiscountPriceType() -> items.add(CouponDataItem(4, coupon))
                            else -> items.add(CouponDataItem(1, coupon))
                        }
                    }
                    // Only non-empty lists get the trailing MoreCouponItem.
                    items.add(MoreCouponItem())
                    view.showCoupons(items)
                }
            }

            // Reached after errorConsumer has run for request errors; mapping errors land here as
            // well.
            override fun onError(e: Throwable) {
                view.showError()
            }
        }))
    }
}
