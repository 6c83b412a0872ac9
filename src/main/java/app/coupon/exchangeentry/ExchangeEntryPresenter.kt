/*
 * Holds the view and coupon type that the VIP settings observer reads to show or hide the entry,
 * plus a disposable helper and repository.
 */
package app.coupon.exchangeentry

import app.api.mapper.CouponRepository
import rx.CompositeDisposableHelper
import com.torlanix.module.coupon.ui.CouponType

class ExchangeEntryPresenter(
    val mView: ExchangeEntryView,
    val mCompositeDisposableHelper: CompositeDisposableHelper,
    val repo: CouponRepository,
    val type: CouponType
) : ExchangeEntryContract
