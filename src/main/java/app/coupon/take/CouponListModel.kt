package app.coupon.take

/**
 * The coupon code box of a coupon list: it shows what happens to an entered code and hands the
 * code to the presenter it is given.
 */
interface CouponListModel : CouponCodeMessageView {

    fun setPresenter(presenter: CouponCodeView)
}
