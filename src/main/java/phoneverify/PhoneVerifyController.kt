package phoneverify

import rx.CompositeDisposableHelper
import shop.ShopInfo

/**
 * Keeps the phone number input of the login screen for the shop's phone verification, and the
 * subscriptions of that flow with the screen's others.
 */
class PhoneVerifyController(
    private val tracker: CompositeDisposableHelper,
    val shopInfo: ShopInfo,
) {
    var input: PhoneNumberInputPresenter? = null
        private set

    /** The hint of the phone field: the shop's region, whose numbers it takes. */
    val countryHint: String
        get() = shopInfo.countryCode

    /** Takes a number the member sent from the input; set by the login screen's presenter. */
    var onSubmit: ((String) -> Unit)? = null

    fun attachView(input: PhoneNumberInputPresenter) {
        this.input = input
    }

    /** The member sent [phoneNumber] from the input. */
    fun submit(phoneNumber: String) {
        onSubmit?.invoke(phoneNumber)
    }
}
