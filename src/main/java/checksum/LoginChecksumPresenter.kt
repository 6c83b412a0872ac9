package checksum

import app.api.LoginApiHolder
import app.api3.ApiResultCode
import app.cms.LoginType
import app.login3.LoginFlow
import app.log.Logger
import app.shared2.InfoModuleDialogHolder
import com.torlanix.data.model.login.LoginReturnResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import loginmain.AnalyticsStringResources
import verifytype.PasswordFlowType

/**
 * Drives the phone verify (checksum) screen: sends the verify code to the phone by text message or
 * by a call, checks the code the member typed, and then either finishes a social login whose phone
 * was to be confirmed or goes on to the password step of a register / reset-password flow.
 */
class LoginChecksumPresenter(
    private val view: LoginChecksumView,
    private val config: LoginChecksumConfig,
    private val loginFlow: LoginFlow,
    private val dialogHolder: InfoModuleDialogHolder,
    private val loginType: LoginType,
) {
    /** Runs the screen's requests; cancelled when the screen goes away. */
    val job = Job()

    private val scope = CoroutineScope(Dispatchers.Main + job)

    val countryCode: String
        get() = config.countryCode

    val regionId: Int
        get() = config.regionId

    val phoneNumber: String
        get() = config.phoneNumber

    /** The verify code as typed so far. */
    var checksum: String = ""

    init {
        // A code passed in was already sent; otherwise the first text message goes out now.
        if (config.smsCode.isEmpty()) {
            sendChecksum(false)
        } else {
            checksum = config.smsCode
        }
    }

    /** Sends a verify code to the phone: by a call when [isVoice], else by text message. */
    fun sendChecksum(isVoice: Boolean) {
        scope.launch {
            try {
                val captchaToken = config.smsRetriever.awaitToken()
                val result = LoginApiHolder.loginApiService.sendCellPhoneChecksum(
                    config.countryCode,
                    config.regionId,
                    config.phoneNumber,
                    config.appId,
                    config.flowTypeForPassword.value,
                    isVoice,
                    captchaToken,
                    "AndroidApp",
                    "Mobile",
                    config.versionName,
                ).body()
                view.onChecksumSent()
                if (isSuccess(result)) {
                    view.startVerifyCountdown()
                } else {
                    view.showErrorDialog(result?.message.orEmpty())
                }
            } catch (e: Exception) {
                Logger.logError(e)
                view.onChecksumSent()
                view.showErrorDialog(view.getString(AnalyticsStringResources.offline_network_disable_msg))
            }
        }
    }

    /**
     * Checks the typed code; [isOptInChecked] is whether the member agreed to the shop's
     * registration terms on this screen.
     */
    fun verifyChecksum(isOptInChecked: Boolean) {
        scope.launch {
            try {
                val result = LoginApiHolder.loginApiService.verifyCellPhoneChecksum(
                    config.countryCode,
                    config.regionId,
                    config.phoneNumber,
                    config.appId,
                    checksum,
                    config.flowTypeForPassword.value,
                    isOptInChecked,
                    "AndroidApp",
                    "Mobile",
                    config.versionName,
                ).body()
                if (!isSuccess(result)) {
                    view.showChecksumErrorWithShake(result?.message.orEmpty())
                    return@launch
                }
                view.stopVerifyTimer()
                when (loginType) {
                    // A social login only waited for its phone number to be confirmed.
                    LoginType.Facebook -> loginFlow.onAuthSuccess(app.login.LoginType.FacebookLogin, null)
                    LoginType.Line -> loginFlow.onAuthSuccess(app.login.LoginType.LineLogin, null)
                    LoginType.ThirdParty -> loginFlow.onAuthSuccess(app.login.LoginType.ThirdParty, null)
                    else -> when (config.flowTypeForPassword) {
                        PasswordFlowType.Register, PasswordFlowType.ResetPassword -> view.navigateToRegister()
                        PasswordFlowType.CellPhoneVerify -> loginFlow.onAuthSuccess(app.login.LoginType.TorlaNixLogin, null)
                    }
                }
            } catch (e: Exception) {
                Logger.logError(e)
                view.showErrorDialog(view.getString(AnalyticsStringResources.offline_network_disable_msg))
            }
        }
    }

    private fun isSuccess(result: LoginReturnResult?): Boolean =
        result != null && ApiResultCode.API0001.toString() == result.returnCode
}
