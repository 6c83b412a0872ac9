/*
 * Loads a shop's coupon usage history together with its location list, combines them through a
 * zipper and hands the view a flat list of coupon rows, dividers and a trailing timestamp.
 * loadData shows the loading state, builds two scheduled sources from the shared API client
 * instance, zips them and registers the subscription with the injected composite disposable. The
 * view, disposable helper and repository are mutable properties read at call time, so swapping
 * them affects the next load.
 */
package app.coupon7

import app.api.mapper.CouponRepository
import app.vallelor.CyteRoHistory
import app.rx.RxUtils

import couponhistory.CouponHistoryDivider
import couponhistory.CouponHistoryECouponItem
import couponhistory.CouponHistoryItem
import couponhistory.CouponHistoryViewContract as PromotionSalePageWrapper
import couponhistory.CouponHistoryTimestamp

import com.torlanix.module.coupon.service.GetCouponHistoryException
import com.torlanix.retrofit.TorlaNixApiClient

import rx.CompositeDisposableHelper

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver

import mapper.ECouponMapper
import mapper.LocationMapper

import java.util.ArrayList
import java.util.Calendar

open class CouponHistoryPresenter(
    var view: PromotionSalePageWrapper,
    var disposables: CompositeDisposableHelper,
    var params: CouponRepository
) : CouponHistoryContract {

    override fun loadData() {
        view.showLoading()
        val apiClient = TorlaNixApiClient.instance
        // Location list falls back to an empty list on any error
        val locationList = RxUtils.applySchedulers(
            apiClient.webApiService.getLocationList(params.shopId, null, null, null)
        )
            .map(LocationMapper.LOCATION_LIST)
            .single(ArrayList())
            .onErrorReturnItem(ArrayList())
        val couponService = params.couponService
        // Unlike the location list, a failure here is first handed to the service's errorConsumer
        // and then still propagates, failing the whole zip. A source that completes without an
        // item becomes an empty list through single(ArrayList()).
        val couponHistory = RxUtils.applySchedulers(
            apiClient.cyteroApiService.getCyteroUsingList(params.shopId, params.cyteroId)
        )
            .doOnError(couponService.errorConsumer)
            .map(ECouponMapper.USING_LIST)
            .single(ArrayList())
        // The zip emits only after both sources succeed; the zipper's result is treated as a list
        // of CyteRoHistory in onSuccess.
        val disposable: Disposable = Single.zip(
            locationList,
            couponHistory,
            CollectableCouponItem.ZIPPER
        )
            .subscribeWith(object : DisposableSingleObserver<Any>() {
                // For n entries this builds 2n - 1 rows before the timestamp. For example, 3
                // entries give item, divider, item, divider, item, timestamp, and an empty list
                // gives only the timestamp.
                override fun onSuccess(t: Any) {
                    val list = t as List<*>
                    val items = ArrayList<CouponHistoryItem>()
                    for (i in list.indices) {
                        items.add(CouponHistoryECouponItem(list[i] as CyteRoHistory))
                        // a divider between entries, none after the last one
                        if (i < list.size - 1) {
                            items.add(CouponHistoryDivider())
                        }
                    }
                    // The timestamp row carries the current time in epoch milliseconds, taken when
                    // the result arrives.
                    val time = Calendar.getInstance().time
                    items.add(CouponHistoryTimestamp(time.time))
                    view.showCoupons(items)
                }

                override fun onError(e: Throwable) {
                    // Errors of any other type, and kinds other than EMPTY, are shown as an error
                    // state.
                    if (e is GetCouponHistoryException) {
                        when (e.kind) {
                            GetCouponHistoryException.HistoryErrorReason.EMPTY -> view.showEmptyState()
                            GetCouponHistoryException.HistoryErrorReason.UNKNOWN -> view.showError(e.errorMessage)
                            else -> {
                                view.showError(e.errorMessage)
                            }
                        }
                    } else {
                        // A null message is passed to the view as an empty string.
                        view.showError(e.message.orEmpty())
                    }
                }
            })

        // Registering here lets whoever disposes the composite cancel this load. Calling loadData
        // again adds a second subscription without cancelling the first.
        disposables.compositeDisposable.add(disposable)
    }

}
