/*
 * The contract the login presenter drives on its screen: navigation to phone verification,
 * password, social sign-in and third-party web screens, several dialog kinds, visibility of login
 * options, analytics events and progress display.
 */
package auth

import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import app.cms.LoginType
import verifytype.PasswordFlowType

interface LoginView {

    /**
     * Carries everything the phone verification route takes; LoginViewImpl forwards verifyType as
     * its value.
     */
    fun openPhoneVerify(
            countryCode: String,
            shopId: Int,
            phoneNumber: String,
            verifyType: PasswordFlowType,
            isNeedPassword: Boolean,
            isRegister: Boolean,
            token: String,
            isAntiFraud: Boolean
    )

    fun openSocialSignInRegister(verifyType: PasswordFlowType)
    fun openThirdPartyPhoneVerify(token: String)
    fun clearLoginState()
    fun openLoginPassword(countryCode: String, shopId: Int, phoneNumber: String)
    fun showBanner(data: LayoutTemplateData)
    fun setLoginType(type: LoginType)
    fun trackPhoneLoginStart()
    fun trackLoginSuccess()
    fun setupLineLogin(channelId: String)
    fun showErrorDialog(message: String)
    fun showInfoDialog(message: String)
    /**
     * phoneNumber may be null.
     */
    fun showConfirmDialog(message: String, phoneNumber: String?)
    fun setFacebookLoginVisible(visible: Boolean)
    fun setRememberLogin(isAccepted: Boolean)

    fun showThirdPartyLogin(authInfoRoot: ThirdPartyAuthInfoRoot)
    fun showAlertDialog(message: String)
    fun openThirdPartyWeb(url: String)
    /**
     * In LoginViewImpl, showing the hint also hides the separator when the third-party button is
     * not visible.
     */
    fun setHiddenLoginHintVisible(visible: Boolean)
    fun showProgress()
    fun hideProgress()
}
