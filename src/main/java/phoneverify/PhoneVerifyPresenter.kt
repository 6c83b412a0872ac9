package phoneverify

/**
 * Presenter of the phone number verification step; its [Callback] marks the object that receives
 * the step's results.
 */
class PhoneVerifyPresenter {

    interface Callback
}
