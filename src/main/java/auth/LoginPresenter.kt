package auth

import app.R
import app.cms.AppConfig
import app.cms.LoginType
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import verifytype.PasswordFlowType
import app.login3.LoginFlow
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import loginevent.LoginEventBuilder
import phoneverify.PhoneVerifyController
import rx.CompositeDisposableHelper

/**
 * Presenter of the login screen: shows the social login buttons the shop turned on, sends LINE,
 * Facebook and third-party logins to the server and hands a successful login to the login flow.
 */
class LoginPresenter(
    private val tracker: CompositeDisposableHelper,
    private val repository: LoginMainRepository,
    private val phoneVerify: PhoneVerifyController,
    val view: LoginView,
    private val loginFlow: LoginFlow,
) : LoginPresenterContract {
    private val scope = MainScope()
    private var lastType: LoginType? = null
    private var lastToken: String? = null
    private var lastConfig: LoginEventBuilder? = null

    /**
     * Reads which social buttons the shop shows; the LINE button is set up with the channel id the
     * LINE channel info call answers in its message, or hidden. A shop with its own sign-in
     * service (third-party login) gets its button, which opens that service's page.
     */
    fun start() {
        phoneVerify.onSubmit = ::checkPhoneNumber
        view.setHiddenLoginHintVisible(false)
        scope.launch {
            repository.getLoginButtonVisibility().collect { data ->
                view.setFacebookLoginVisible(data?.isFacebookLoginVisible ?: false)
                if (data?.isLineLoginVisible == true) {
                    val info = runCatching { repository.getLineOaChannelInfo() }.getOrNull()
                    val channelId = if (info?.returnCode == SUCCESS) info.message.orEmpty() else ""
                    view.setupLineLogin(channelId)
                } else {
                    view.setupLineLogin("")
                }
            }
        }
        if (AppConfig.thirdPartyLoginEnabled) {
            scope.launch {
                val info = runCatching { repository.getShopThirdpartyAuthInfo() }.getOrNull()
                if (info?.returnCode == THIRD_PARTY_AUTH_INFO && info.data != null) {
                    thirdPartyAuthInfo = info
                    view.showThirdPartyLogin(info)
                }
            }
        }
    }

    override fun login(type: LoginType, token: String, config: LoginEventBuilder?) {
        lastType = type
        lastToken = token
        lastConfig = config
        view.showProgress()
        scope.launch {
            val answer: Pair<String?, String?>? = runCatching {
                when (type) {
                    LoginType.Line -> repository.lineLogin(token, config)?.let { it.returnCode to it.message }
                    LoginType.Facebook -> repository.facebookLogin(token, config)?.let { it.ReturnCode to it.Message }
                    else -> repository.thirdPartyLogin(token, config)?.let { it.ReturnCode to it.Message }
                }
            }.getOrNull()
            view.hideProgress()
            if (answer?.first == SUCCESS) {
                view.setLoginType(type)
                view.trackLoginSuccess()
                loginFlow.onAuthSuccess(flowType(type), null)
            } else {
                view.showErrorDialog(answer?.second.orEmpty())
            }
        }
    }

    override fun loginWithFacebook(token: String, config: LoginEventBuilder?) {
        login(LoginType.Facebook, token, config)
    }

    /** Phone login starts: the phone input shows, and the number it sends is checked. */
    override fun showPhoneLogin() {
        view.trackPhoneLoginStart()
        phoneVerify.input?.show()
    }

    /**
     * A phone number with a member behind it (API0001 from the register status call) logs in with
     * its password; any other number registers through the phone verification.
     */
    private fun checkPhoneNumber(phoneNumber: String) {
        if (phoneNumber.isEmpty()) {
            view.showInfoDialog(phoneVerify.shopInfo.context.getString(R.string.login_phone_number_required))
            return
        }
        val shopInfo = phoneVerify.shopInfo
        view.showProgress()
        scope.launch {
            val status = runCatching { repository.getMemberRegisterStatus(phoneNumber, phoneNumber) }.getOrNull()
            view.hideProgress()
            when {
                status == null -> view.showErrorDialog("")
                status.returnCode == SUCCESS -> view.openLoginPassword(shopInfo.countryCode, shopInfo.shopId, phoneNumber)
                else -> view.openPhoneVerify(
                    shopInfo.countryCode,
                    shopInfo.shopId,
                    phoneNumber,
                    PasswordFlowType.Register,
                    true,
                    true,
                    "",
                    AppConfig.isAntiFraudEnabled,
                )
            }
        }
    }

    /** The shop's third-party login settings, once known; the third-party button opens its page. */
    var thirdPartyAuthInfo: ThirdPartyAuthInfoRoot? = null

    override fun showLoginMethod(config: LoginEventBuilder?) {
        lastConfig = config
        val url = thirdPartyAuthInfo?.data?.thirdPartyAuthUrl
        if (!url.isNullOrEmpty()) {
            view.openThirdPartyWeb(url)
        }
    }

    /** The error dialog's confirm button tries the last login again. */
    override fun onConfirm() {
        val type = lastType ?: return
        val token = lastToken ?: return
        login(type, token, lastConfig)
    }

    override fun onCancel() {
        view.clearLoginState()
    }

    override fun onThirdPartyLogin(config: LoginEventBuilder?) {
        view.setLoginType(LoginType.ThirdParty)
        view.trackLoginSuccess()
        loginFlow.onAuthSuccess(app.login.LoginType.ThirdParty, null)
    }

    override fun release() {
        scope.cancel()
        tracker.clear()
    }

    private fun flowType(type: LoginType): app.login.LoginType = when (type) {
        LoginType.Line -> app.login.LoginType.LineLogin
        LoginType.Facebook -> app.login.LoginType.FacebookLogin
        LoginType.ThirdParty -> app.login.LoginType.ThirdParty
        else -> app.login.LoginType.TorlaNixLogin
    }

    private companion object {
        const val SUCCESS = "API0001"
        const val THIRD_PARTY_AUTH_INFO = "API3261"
    }
}
