/*
 * Android login screen view: construction builds the login collaborators, wires the login button,
 * links and scroll view, then starts the presenter, which calls back into the LoginView methods
 * here. One CompositeDisposableHelper is shared by the phone verification controller, the login
 * flow and the presenter. Navigation methods build a route, most put it in the login content frame
 * through RouteInfoInit, and navigate from the host activity. Other methods toggle login options,
 * show dialogs, report analytics and run Line sign-in, whose token goes to the view model and then
 * to the presenter.
 */
package auth

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import alertdialog.AlertDialogHelper
import app.rx.AnalyticsTracker
import app.dispatch.ActionDispatcher as LoginCallback
import app.dispatch.StringRes2
import app.click.CouponClickAdapter
import baseres.BaseStringRes
import captcha.CaptchaManager
import app.common.AdultCensorSettings
import androidx.core.os.bundleOf
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.LoginDelegate
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginResult
import com.torlanix.base.views.dialog.QuestionDialogFragment
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import com.torlanix.module.login.ui.LineLoginButton
import com.torlanix.module.login.ui.LinkTextView
import com.torlanix.module.login.ui.LoginAppButton
import com.torlanix.module.login.ui.LoginFBBtn
import com.torlanix.module.login.ui.LoginScrollView
import com.torlanix.module.login.ui.SeparatorLine
import app.cms.AppConfig
import app.cms.LoginType
import dialog.DialogHelper
import facebook.FacebookLoginManagerHolder
import app.identity.IdManager
import linescope.LineScopes
import com.google.common.collect.ImmutableList
import loginevent.LoginEventBuilder
import app.login3.LoginFlow
import app.shared2.CityAreaHolder
import app.shared2.GiftCouponPresenter
import app.shared2.MemberInfoPresenter
import loginmode.AccountLoginMode
import loginmode.FacebookLoginMode
import loginmode.ThirdPartyLoginMode
import loginmodule.AnalyticsStringResources
import loginmodule.ColorRes
import loginmodule.LoginIdRes
import loginmodule.LoginMainViewModel
import phoneinput.PhoneInputHelper
import phoneverify.PhoneNumberInputPresenter
import phoneverify.PhoneNumberInputView
import phoneverify.PhoneVerifyController
import router.NyRouter
import router.RouteKeys
import routing.AppRouter
import routes.phoneVerifyRoute
import routes.LoginPasswordParam
import routes.SocialSignInParam
import routes.ThirdPartyPhoneParam
import routes.ThirdPartyWebParam
import rx.CompositeDisposableHelper
import shop.ShopInfo
import app.nav.AppVersion
import verifytype.PasswordFlowType
import app.coupon3.DialogCancelAction
import auth.LoginMethodClickListener as LoginClickListener

class LoginViewImpl(
    shopId: Int,
    versionName: String,
    view: View,
    private val mHostFragment: Fragment,
    val mHostActivity: FragmentActivity,
    val mFAManager: CityAreaHolder,
    private val mImageLoaderManager: GiftCouponPresenter,
    val progressBarManager: MemberInfoPresenter,
    val mIdManager: IdManager,
    val mFbComponent: FacebookLoginManagerHolder,
    private val loginDelegate: LoginDelegate,
    val mainViewModel: LoginMainViewModel,
) : LoginView {
    /**
     * One disposable container handed to phoneVerify, loginFlow and the presenter, so their
     * subscriptions share one holder.
     */
    val tracker = CompositeDisposableHelper()
    val context: Context = view.context

    private val shopInfo = ShopInfo(shopId, context)
    private val phoneVerify = PhoneVerifyController(tracker, shopInfo)
    val captchaManager = CaptchaManager()
    /**
     * The same captchaManager instance is held here and by the repository.
     */
    private val repository = LoginMainRepository(shopId, versionName, captchaManager)

    private val loginFlow = LoginFlow(mHostActivity, shopId, tracker)
    /**
     * Built with this view while later fields such as config and the view lookups are still
     * unassigned; the presenter is started only at the end of init, once they are set.
     */
    val presenter: LoginPresenterContract = LoginPresenter(tracker, repository, phoneVerify, this, loginFlow)

    /**
     * Built once and reused for every Line login handed to the presenter.
     */
    val config: LoginEventBuilder = LoginEventBuilder(context).build()

    /**
     * Views with a declared non-null type make construction fail if their id is missing from the
     * inflated root.
     */
    private val thirdPartyButton: LoginAppButton = view.findViewById(LoginIdRes.id_btn_thirdparty_login)
    private val logoImage = view.findViewById<ImageView>(LoginIdRes.id_login_img)
    private val facebookButton: LoginFBBtn = view.findViewById(LoginIdRes.id_btn_fb_login)
    private val hiddenLoginHint: TextView = view.findViewById(LoginIdRes.txt_hidden_login_hint)
    private val separator: SeparatorLine = view.findViewById(LoginIdRes.id_separator)
    private val antiFraudText: TextView = view.findViewById(LoginIdRes.login_anti_fraud)
    /**
     * Wraps the phone number input widget; it is attached to phoneVerify at the end of init.
     */
    val phoneInput: PhoneNumberInputPresenter =
        PhoneNumberInputView(phoneVerify, view.findViewById(LoginIdRes.id_phone_number_input))
    private val lineLoginButton: LineLoginButton = view.findViewById(LoginIdRes.id_btn_line_login)

    init {
        val loginButton: LoginAppButton = view.findViewById(LoginIdRes.id_btn_login)
        val linkTip: LinkTextView = view.findViewById(LoginIdRes.id_login_main_link_tip)
        // LoginClickListener kinds used in this class: 0 member rights link, 1 privacy link, 2
        // account login button, 3 Line button, 4 third-party button, 5 Facebook button.
        linkTip.setMemberRightListener(LoginClickListener(this, 0))
        linkTip.setPrivacyListener(LoginClickListener(this, 1))
        loginButton.setLoginAppMode(AccountLoginMode(context))
        loginButton.setOnClickListener(LoginClickListener(this, 2))
        val scrollView: LoginScrollView = view.findViewById(LoginIdRes.login_scrollview)
        scrollView.setOnScrollListener(LoginCallback(this))

        // Colors only the head text: the span covers 0 up to its length and, being exclusive at
        // both ends, does not grow over the appended content, so a 5-character head stays red on
        // 0..4 only.
        if (AppConfig.isAntiFraudEnabled) {
            val hintText = context.getString(AnalyticsStringResources.anti_fraud_head)
            val spannableString = SpannableString(hintText)
            val color = context.resources.getColor(ColorRes.cms_color_regularRed, null)
            spannableString.setSpan(ForegroundColorSpan(color), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            antiFraudText.text = spannableString
            antiFraudText.append(context.getString(AnalyticsStringResources.anti_fraud_content))
        }
        // Attached before the presenter starts; start runs last so every field above is set when
        // the presenter begins calling this view.
        phoneVerify.attachView(phoneInput)
        (presenter as LoginPresenter).start()
    }

    override fun openPhoneVerify(
            countryCode: String,
            shopId: Int,
            phoneNumber: String,
            verifyType: PasswordFlowType,
            isNeedPassword: Boolean,
            isRegister: Boolean,
            token: String,
            isAntiFraud: Boolean,
    ) {
        // verifyType is passed as its value; RouteInfoInit hosts the screen in the login content
        // frame, and navigation gets no callback.
        val routeMeta = AppRouter.phoneVerifyRoute(
            countryCode,
            shopId,
            phoneNumber,
            verifyType.value,
            isNeedPassword,
            isRegister,
            token,
            isAntiFraud
        )
        routeMeta.withInfo(RouteInfoInit)
        routeMeta.navigate(mHostActivity, null)
    }

    /**
     * Same route pattern as openPhoneVerify, carrying only the verify type value.
     */
    override fun openSocialSignInRegister(verifyType: PasswordFlowType) {
        val value = verifyType.value
        val routeMeta = NyRouter.route(RouteKeys.routingSocialSignInRegisterFragment)
        routeMeta.withInfo(SocialSignInParam(value))
        routeMeta.withInfo(RouteInfoInit)
        routeMeta.navigate(mHostActivity, null)
    }

    override fun openThirdPartyPhoneVerify(token: String) {
        val routeMeta = NyRouter.route(RouteKeys.routingLoginThirdPartyPhoneVerifyFragment)
        routeMeta.withInfo(ThirdPartyPhoneParam(token))
        routeMeta.withInfo(RouteInfoInit)
        routeMeta.navigate(mHostActivity, null)
    }

    /**
     * Showing the hint hides the separator only when the third-party button is not visible; hiding
     * the hint always shows it. Example: hint on with the third-party button hidden gives
     * separator GONE, and a later showThirdPartyLogin sets it VISIBLE again.
     */
    override fun setHiddenLoginHintVisible(visible: Boolean) {
        if (visible) {
            hiddenLoginHint.visibility = View.VISIBLE
            if (thirdPartyButton.visibility != View.VISIBLE) {
                separator.visibility = View.GONE
            }
        } else {
            hiddenLoginHint.visibility = View.GONE
            separator.visibility = View.VISIBLE
        }
    }

    override fun setRememberLogin(isAccepted: Boolean) {
        mainViewModel.rememberLogin = isAccepted
    }

    override fun openLoginPassword(countryCode: String, shopId: Int, phoneNumber: String) {
        val routeMeta = NyRouter.route(RouteKeys.routingLoginPasswordFragment)
        routeMeta.withInfo(LoginPasswordParam(countryCode, shopId, phoneNumber))
        routeMeta.withInfo(RouteInfoInit)
        routeMeta.navigate(mHostActivity, null)
    }

    override fun showProgress() {
        progressBarManager.stop()
    }

    override fun hideProgress() {
        progressBarManager.start()
    }

    override fun showBanner(data: LayoutTemplateData) {
        // With adult censoring off the banner is loaded and made clickable; otherwise it is
        // hidden. In both cases the phone input is refreshed afterwards.
        if (!AdultCensorSettings.instance.isEnabled()) {
            val layoutImgUrl = AppVersion.format("https:" + data.picturePath.fullUrl)
            // If imageLoader is null nothing is loaded, but the image view is still shown and
            // clickable.
            mImageLoaderManager.imageLoader?.invoke(layoutImgUrl, logoImage)
            logoImage.visibility = View.VISIBLE
            logoImage.setOnClickListener(CouponClickAdapter(data, this))
        } else {
            logoImage.visibility = View.GONE
        }
        phoneInput.refresh()
    }

    override fun setLoginType(type: LoginType) {
        mainViewModel.updateLoginType(type)
    }

    override fun trackPhoneLoginStart() {
        mFAManager.getOffsetSeconds()
        mFAManager.getDurationSeconds()
        // Reports a login start with the phone method and start status strings.
        AnalyticsTracker.getInstance().trackLoginStart(
            context.getString(AnalyticsStringResources.fa_login_method_phone),
            context.getString(AnalyticsStringResources.fa_login_status_start), null
        )
    }

    override fun trackLoginSuccess() {
        // Records the finish event with the shop-account method first, then the completion event.
        AnalyticsTracker.getInstance().trackLoginFinish(
            context.getString(AnalyticsStringResources.fa_login_method_shop_account),
            context.getString(AnalyticsStringResources.fa_login_status_finish), null
        )
        AnalyticsTracker.getInstance().trackLoginComplete(context)
    }

    override fun setupLineLogin(channelId: String) {
        // An empty channel id hides the Line button and skips all setup.
        if (channelId.isEmpty()) {
            lineLoginButton.visibility = View.GONE
        } else {
            lineLoginButton.visibility = View.VISIBLE
            // Inside apply, this is the button; the outer view is reached as this@LoginViewImpl.
            lineLoginButton.apply {
                setFragment(mHostFragment)
                setChannelId(channelId)
                isGoogleServiceAvailable = true
                // Requests LineScopes.loginScope and the aggressive bot prompt.
                val param = LineAuthenticationParams.Builder()
                    .scopes(ImmutableList.of(LineScopes.loginScope))
                    .botPrompt(LineAuthenticationParams.BotPrompt.aggressive)
                    .build()
                setAuthenticationParams(param)

                setOnClickListener(LoginClickListener(this@LoginViewImpl, 3))

                setLoginDelegate(this@LoginViewImpl.loginDelegate)
                addLoginListener(
                    object : LoginListener {
                        override fun onLoginSuccess(result: LineLoginResult) {
                            // Proceeds only when credential, access token and token string are all
                            // non-null; otherwise the success is ignored. The token is stored in
                            // the view model before the presenter login call.
                            result.lineCredential?.accessToken?.tokenString?.let { data ->
                                mainViewModel.updateLineToken(data)
                                presenter.login(LoginType.Line, data, config)
                            }
                        }

                        override fun onLoginFailure(result: LineLoginResult?) {
                            // Only server, network and internal errors show a dialog; other codes,
                            // or a null result, end without feedback.
                            when (result?.responseCode) {
                                LineApiResponseCode.SERVER_ERROR,
                                LineApiResponseCode.NETWORK_ERROR,
                                LineApiResponseCode.INTERNAL_ERROR -> {
                                    DialogHelper.showDialog(
                                        lineLoginButton.context,
                                        this@LoginViewImpl.context.getString(AnalyticsStringResources.line_login_error_dialog_title),
                                        this@LoginViewImpl.context.getString(AnalyticsStringResources.line_login_error_dialog_message),
                                        DialogCancelAction.INSTANCE
                                    )
                                }
                                else -> {}
                            }
                        }
                    }
                )
            }
        }
    }

    override fun showErrorDialog(message: String) {
        // Empty title; the two buttons report to LoginDialogClickListener kinds 0 and 1.
        AlertDialogHelper.showTwoButtonDialog(context, "", message, LoginDialogClickListener(this, 0), LoginDialogClickListener(this, 1))
    }

    override fun showInfoDialog(message: String) {
        // Unlike showErrorDialog and showAlertDialog, no LoginDialogClickListener is involved.
        AlertDialogHelper.showDialog(context, "", message, DialogCancelAction.INSTANCE, null)
    }

    override fun showConfirmDialog(message: String, phoneNumber: String?) {
        // phoneNumber may be null and is passed as it is to PhoneInputHelper together with this
        // view.
        AlertDialogHelper.showConfirmDialog(context, message, PhoneInputHelper(phoneNumber, this))
    }

    override fun setFacebookLoginVisible(visible: Boolean) {
        // Mode and click listener (kind 5) are set only when showing; hiding leaves the earlier
        // ones on the button.
        if (visible) {
            facebookButton.visibility = View.VISIBLE
            facebookButton.setLoginAppMode(FacebookLoginMode(context))
            facebookButton.setOnClickListener(LoginClickListener(this, 5))
        } else {
            facebookButton.visibility = View.GONE
        }
    }

    override fun clearLoginState() {
        mFAManager.getOffsetSeconds()
        mFAManager.getDurationSeconds()
    }

    override fun showThirdPartyLogin(authInfoRoot: ThirdPartyAuthInfoRoot) {
        // Button text comes from authInfoRoot.data.thirdPartyBtnContent; forcing the separator
        // visible overrides the GONE that setHiddenLoginHintVisible(true) sets while this button
        // is hidden.
        thirdPartyButton.setLoginAppMode(
                ThirdPartyLoginMode(context, authInfoRoot.data.thirdPartyBtnContent)
        )
        thirdPartyButton.visibility = View.VISIBLE
        thirdPartyButton.setOnClickListener(LoginClickListener(this, 4))
        separator.visibility = View.VISIBLE
    }

    override fun showAlertDialog(message: String) {
        AlertDialogHelper.showDialog(context, "", message, LoginDialogClickListener(this, 2), null)
    }

    override fun openThirdPartyWeb(url: String) {
        // Unlike the other routes here, RouteInfoInit is not applied, so no content frame is set
        // for this screen.
        val routeMeta = NyRouter.route(RouteKeys.routingLoginThirdPartyReadyWebFragment)
        routeMeta.withInfo(ThirdPartyWebParam(url))
        routeMeta.navigate(mHostActivity, null)
    }

    companion object {
        /**
         * JvmStatic exposes this as a static method to Java callers; the dialog is shown from the
         * instance's host activity.
         */
        @JvmStatic
        fun showLoginFailedDialog(instance: LoginViewImpl, errorMessage: String?) {
            instance.mHostActivity.run {
                getString(BaseStringRes.ok)
                getString(BaseStringRes.cancel)
                val title = getString(AnalyticsStringResources.user_login_failed)
                val negativeButtonText = getString(AnalyticsStringResources.learn_more)
                val positiveButtonText = getString(StringRes2.ok)
                val fragment = QuestionDialogFragment()
                // Title and message go into the dialog arguments; errorMessage may be null.
                val bundle = bundleOf("title" to title, "message" to errorMessage)
                bundle.putString("positiveButtonText", positiveButtonText)
                bundle.putString("negativeButtonText", negativeButtonText)
                fragment.arguments = bundle
                // The positive button gets no listener; only the learn-more button reports to
                // LoginInfoClickListener.
                fragment.positiveListener = null
                fragment.negativeListener = LoginInfoClickListener
                // Shown through the activity's supportFragmentManager under a fixed tag.
                fragment.show(
                    supportFragmentManager,
                    "com.torlanix.dialog.questionDialog"
                )
            }
        }
    }
}
