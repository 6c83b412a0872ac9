package app.clicks

/**
 * The screen that checks a store coupon and uses it up: it shows the result or why it failed.
 */
interface CouponVerifyView {
    fun showVerifyResult(result: CouponVerifyPresenter.VerifyResult)

    fun showRedeemResult(result: CouponVerifyPresenter.VerifyResult)

    fun showGetDataError()

    fun showOverUseDate()

    fun showSystemError()

    fun showDefaultError()
}
