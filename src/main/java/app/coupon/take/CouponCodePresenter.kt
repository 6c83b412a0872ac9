/*
 * Redeems a typed coupon code. A logged-in member's code goes to the repository, and the result is
 * pushed to the message view. A guest's code is saved in shared preferences under
 * PENDING_CODE_COUPON_CODE, and then the login screen opens. Each request's subscription is added
 * to the shared composite, so the owner of that composite can dispose it.
 */
package app.coupon.take

import app.api.mapper.CouponPreferences
import app.api.mapper.CouponRepository
import app.common.ArrayUtils
import rx.CompositeDisposableHelper
import com.torlanix.data.model.cytero.MemberCouponSetupReturnData
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.service.TakeCouponException
import com.torlanix.module.coupon.ui.CouponType
import io.reactivex.subscribers.DisposableSubscriber

class CouponCodePresenter(
    private val view: CouponManager,
    private val couponView: CouponCodeMessageView,
    private val disposables: CompositeDisposableHelper,
    isEditable: Boolean,
    private val preferences: CouponPreferences,
    private val requestParams: CouponRepository
) : CouponCodeView {

    /**
     * initView runs once, at construction, with the isEditable flag that was passed in.
     */
    init {
        couponView.initView(isEditable)
    }

    /** Where a guest's entered code waits for the login. */
    val couponPreferences: CouponPreferences
        get() = preferences

    override val isLoggedIn: Boolean
        get() = ArrayUtils.hasCachedAccount()

    override fun submitCouponCode(code: String) {
        if (ArrayUtils.hasCachedAccount()) {
            couponView.showLoading()

            // The code is always sent with CouponType.All's value as its type, whatever kind of
            // coupon it turns out to be.
            val observable = requestParams.setMemberCyteRoByCodeWithType(code, CouponType.All.value)
            val disposable = observable.subscribeWith(object : DisposableSubscriber<Any?>() {

                // A TakeCouponException carries an error code, which is handed to the view for a
                // specific message; any other failure gets the generic error.
                override fun onError(t: Throwable) {
                    if (t is TakeCouponException) {
                        couponView.showTakeCouponError(t.errorCode)
                    } else {
                        couponView.showError()
                    }
                }

                override fun onNext(result: Any?) {
                    // The cast expects every emitted item to be MemberCouponSetupReturnData; any
                    // other type throws ClassCastException.
                    val returnData = result as MemberCouponSetupReturnData
                    couponView.hideLoading()
                    // Gift coupons show the returned message together with the setup item, and
                    // every other type shows the plain taken confirmation; in both cases the
                    // manager is told afterwards that coupons changed.
                    when (CouponType.from(returnData.memberCouponSetupItem.cyteRoType)) {
                        CouponType.GIFT_COUPON -> couponView.showGiftCouponResult(returnData.message, returnData.memberCouponSetupItem)
                        else -> couponView.showCouponTaken()
                    }
                    view.notifyCouponChanged()
                }

                override fun onComplete() {}
            })
            disposables.compositeDisposable.add(disposable)

        } else {
            // On the guest path the code is kept so it can be used after login; apply() writes it
            // in the background without blocking.
            val sp = preferences.sharedPreferences
            val editor = sp.edit()
            editor.putString(PENDING_CODE_COUPON_CODE, code)
            editor.apply()

            couponView.goToLogin()
        }
    }

    companion object {
        const val PENDING_CODE_COUPON_CODE = "com.torlanix.module.coupon.pending_code_coupon_code"
    }
}
