package couponselector

import db.CouponSelectorViewModel

/** Runs when the coupon selector's cart reload is done: loading ends and the list is rebuilt. */
class RefreshFinishedCallback(private val viewModel: CouponSelectorViewModel) : Runnable {

    override fun run() {
        viewModel.isLoading.postValue(false)
        viewModel.fetchCoupons()
    }
}
