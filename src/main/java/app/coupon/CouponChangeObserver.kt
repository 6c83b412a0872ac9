package app.coupon

import app.log.Logger
import app.login3.LoginFlow
import app.shared2.InfoModuleDialogHolder
import io.reactivex.functions.Consumer

/**
 * The error end of the member data load that follows a login ([LoginFlow]): the failure is
 * logged and its message handed to the login screen's callback, when one is held.
 */
class CouponChangeObserver(@Suppress("UNUSED_PARAMETER") loginFlow: LoginFlow) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        Logger.logError(error)
        InfoModuleDialogHolder.getInstance().callback?.onErrorMessage(error.message)
    }
}
