package resetpassword

import android.content.Context
import app.api.LoginApiHolder
import app.log.Logger
import app.login2.AppInfo
import app.login2.LoginComponentProvider
import com.torlanix.module.login.forceresetpassword.ForceResetPasswordPresenter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import loginevent.LoginEventBuilder

/**
 * The forced password reset request: sends [newPassword] for the presenter's phone number and
 * reports the answer to the presenter. [showProgress] shows the screen's progress while the request
 * runs; [event], when given, is the login tracking event sent with it.
 */
class ResetPasswordTask(
    private val showProgress: Boolean,
    private val event: LoginEventBuilder?,
    private val context: Context,
    private val presenter: ForceResetPasswordPresenter,
    private val newPassword: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val fragment = presenter.fragment
        val args = presenter.args
        if (showProgress) {
            fragment.showProgress()
        }
        try {
            val versionName = (LoginComponentProvider.loginComponent as AppInfo).versionName
            val response = LoginApiHolder.loginApiService.finishTorlaNixMemberResetPasswordKt(
                args.countryCode, args.countryId, args.phoneNumber, newPassword, args.appId, "AndroidApp", "Mobile",
                versionName, event?.getId(), event?.getType(), event?.getName(), event?.getLabel()
            )
            // A missing answer ends with nothing shown, as in the register flow.
            val result = response.body() ?: return
            // API3161 is the only success code; any other answer shows its message.
            if (result.ReturnCode == "API3161") {
                presenter.title = result.Message
                presenter.resetCompleted.value = true
            } else {
                fragment.showError(result.Message.orEmpty())
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            Logger.logError(ex)
            fragment.showError(ex.localizedMessage.orEmpty())
        } finally {
            if (showProgress) {
                fragment.hideProgress()
            }
        }
    }
}
