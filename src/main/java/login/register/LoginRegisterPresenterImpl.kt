/*
 * Implements EventCallback by checking the password and then sending either a reset or a register
 * request on a coroutine scope. The request's reply is passed to one of two companion handlers,
 * which map its ReturnCode to either a delegate message or a LoginFlow success call. onStop reads
 * BrivaNorSettings to decide which delegate calls to make. All work launched by onEvent runs in a
 * scope whose parent is the single job field, so that job's state governs every request.
 */
package login.register

import android.content.Context
import app.api.LoginApiHolder
import app.login3.LoginFlow
import com.torlanix.data.model.login.LoginReturnCode
import app.pelsato.callback.LocationViewCallback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.login.LoginType
import brivanor.BrivaNorDataSaver
import brivanor.BrivaNorSettings
import brivanor.RegistrationSettingChecker
import event.EventCallback
import res.AnalyticsStringResources
import loginevent.LoginEventBuilder
import rx.CompositeDisposableHelper
import app.log.Logger
import validation.isValidPassword

/**
 * Delegate calls made inside launched coroutines run on the given dispatcher, which defaults to
 * Dispatchers.Main.
 */
class LoginRegisterPresenterImpl(
    private val mContext: Context,
    private val shopId: Int,
    private val mVersionName: String,
    private val mLoginRegisterDelegate: LocationViewCallback,
    mCompositeDisposableHelper: CompositeDisposableHelper,
    private val mBrivaNorDataSaver: BrivaNorDataSaver,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
) : EventCallback {

    /**
     * Both companion handlers report successful registers and resets to this tracker through
     * onAuthSuccess.
     */
    private val loginTracker = LoginFlow(mContext, shopId, mCompositeDisposableHelper)
    private val job = Job()
    /**
     * Cancelling job also cancels every coroutine launched in this scope, because job is its
     * parent.
     */
    private val scope = CoroutineScope(dispatcher + job)

    override fun onStart() {
        job.cancel()
    }

    override fun onStop() {
        // When BrivaNor is disabled, onStop makes no delegate calls.
        if (!BrivaNorSettings.isEnabled) {
            return
        }
        val setting = BrivaNorSettings.registrationSetting
        // Either the phone or the email register flag is enough to trigger onShowEmpty.
        if (RegistrationSettingChecker.isPhoneRegisterEnabled(setting) ||
            RegistrationSettingChecker.isEmailRegisterEnabled(setting)) {
            mLoginRegisterDelegate.onShowEmpty()
        }
        // setLoading is called only when the setting holds a password entry, and it receives
        // whether that entry is enabled.
        if (RegistrationSettingChecker.hasPasswordSetting(setting)) {
            val isPasswordSettingEnabled = RegistrationSettingChecker.isPasswordSettingEnabled(setting)
            mLoginRegisterDelegate.setLoading(isPasswordSettingEnabled)
        }
    }

    override fun onEvent(
        countryCode: String,
        countryId: Int,
        cellPhone: String,
        password: String,
        isResetPassword: Boolean,
        isBrivaNorRegister: Boolean,
        isBrivaNorReset: Boolean,
    ) {
        // The password is checked before anything else, so an invalid one shows the error text and
        // returns without calling onRefresh or starting a request.
        if (!password.isValidPassword()) {
            mLoginRegisterDelegate.showMessage(mContext.resources.getString(AnalyticsStringResources.login_setting_passwd_error))
            return
        }
        mLoginRegisterDelegate.onRefresh()
        // The event is built once; its id, type, name and label go to both endpoints, and
        // null-safe calls send nulls when the built event is null.
        val event = LoginEventBuilder(mContext).build()
        scope.launch {
            // Any failure, including one in the result handlers, is logged and reported to the delegate.
            try {
                // isBrivaNorRegister is only sent with a register request, and isBrivaNorReset is
                // only used by the reset handler.
                if (isResetPassword) {
                    // The argument order differs between endpoints: reset passes password before
                    // shopId, while register passes shopId before password.
                    val response = LoginApiHolder.loginApiService.finishTorlaNixMemberResetPasswordKt(
                        countryCode, countryId, cellPhone, password, shopId, "AndroidApp", "Mobile",
                        mVersionName, event?.getId(), event?.getType(), event?.getName(), event?.getLabel()
                    )
                    // A null response or body is passed on as null, and the handler then returns
                    // without any delegate call.
                    handleResetResult(this@LoginRegisterPresenterImpl, response?.body(), isBrivaNorReset, event)
                } else {
                    val response = LoginApiHolder.loginApiService.finishTorlaNixMemberRegister(
                        countryCode, countryId, cellPhone, shopId, password, "AndroidApp", "Mobile", mVersionName,
                        isBrivaNorRegister, event?.getId(), event?.getType(), event?.getName(), event?.getLabel()
                    )
                    handleRegisterResult(this@LoginRegisterPresenterImpl, response?.body(), event)
                }
            } catch (ex: Throwable) {
                Logger.logError(ex)
                mLoginRegisterDelegate.onDismiss()
            }
        }
    }

    companion object {
        /**
         * Maps a register reply code to one action, for example "API3081" calls onAuthSuccess with
         * TorlaNixRegist, while "API3082" shows Message through showMessage. Any other code, or a
         * null body or code, ends with no delegate or tracker call.
         */
        private fun handleRegisterResult(
            presenter: LoginRegisterPresenterImpl,
            result: LoginReturnCode?,
            event: LoginEventBuilder?,
        ) {
            if (result == null) {
                return
            }
            val code = result.ReturnCode ?: return
            when (code) {
                "API3081" -> {
                    presenter.loginTracker.onAuthSuccess(LoginType.TorlaNixRegist, event)
                }
                "API3083" -> {
                    presenter.mLoginRegisterDelegate.showSubMessage(result.Message)
                }
                "API3082" -> {
                    presenter.mLoginRegisterDelegate.showMessage(result.Message)
                }
                "API3084" -> {
                    presenter.mLoginRegisterDelegate.showTitle(result.Message)
                }
                "API3089" -> {
                    presenter.mLoginRegisterDelegate.showError(result.Message)
                }
            }
        }

        private fun handleResetResult(
            presenter: LoginRegisterPresenterImpl,
            result: LoginReturnCode?,
            isBrivaNor: Boolean,
            event: LoginEventBuilder?,
        ) {
            if (result == null) {
                return
            }
            val code = result.ReturnCode ?: return
            when (code) {
                "API3162" -> {
                    presenter.mLoginRegisterDelegate.showMessage(result.Message)
                }
                "API3163" -> {
                    presenter.mLoginRegisterDelegate.showTitle(result.Message)
                }
                "API3161" -> {
                    // Both branches call onAuthSuccess in the same way. For BrivaNor, the saved
                    // reset flag and skipFinish are set first, so they are already in place when
                    // onAuthSuccess runs.
                    if (isBrivaNor) {
                        presenter.mBrivaNorDataSaver.setResetPasswordFlag(true)
                        presenter.loginTracker.skipFinish = true
                        presenter.loginTracker.onAuthSuccess(LoginType.TorlaNixReset, event)
                    } else {
                        presenter.loginTracker.onAuthSuccess(LoginType.TorlaNixReset, event)
                    }
                }
                "API3169" -> {
                    presenter.mLoginRegisterDelegate.showError(result.Message)
                }
            }
        }
    }
}
