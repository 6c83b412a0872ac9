/*
 * Runs the password step of phone login for the number given in the navigation args, and passes
 * itself to the password presenter it builds. onAttach copies the app id; onCreate restores the
 * failed-attempt count and builds the presenter from a LoginFlow, the nav args and a
 * CaptchaManager; onActivityCreated then wires the views, so the presenter exists before any view
 * reads it. The LoginDialogCallbacks overrides turn outcomes into dialogs, progress changes, or
 * navigation to phone verification or forced password reset. Each onError raises a count that is
 * saved across recreation and reset in onDestroy.
 */
package com.torlanix.module.login.password

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import captcha.CaptchaManager
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.base.views.custom.InputLayoutClickListener
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.nineyirouter.routeargs.argsgen.LoginPasswordFragmentArgs
import dialog.DialogHelper
import app.coupon3.DialogCancelAction
import dialog.DialogType
import verifytype.PasswordFlowType
import kotlin.jvm.JvmField
import app.login2.AppInfo
import app.login2.LoginComponentProvider
import app.login3.LoginFlow
import app.shared2.InfoModuleDialogHolder
import loginmodule.AnalyticsStringResources
import loginmodule.LoginIdRes
import loginmodule.LoginLayoutRes
import loginmodule.LoginMainViewModel
import route.args.ArgsLazy
import routing.AppRouter
import routes.openPhoneVerify
import navigation.ForceResetArgs
import ui.observer.SwitchingObserver
import app.cart.ButtonActionListener
import app.cart.LoginDialogCallbacks
import app.cart.LoginDismissListener
import app.cart.LoginPasswordPresenter
import app.cart.LoginPasswordPresenterImpl
import app.cart.OverLimitsHandler
import app.cart.PasswordClickListener
import passwordlogin.PasswordIconAction
import app.cart.PasswordPresenterArgs
import app.cart.PasswordTextWatcher
import router.NyRouter
import router.RouteKeys
import theme.ThemeManager

class LoginPasswordFragment : AbstractLoginFragment(), LoginDialogCallbacks {
    /** The password dialog's state code, read (static) by the cart's login dismiss listener. */
    object DialogState {
        const val code = 0
    }

    /**
     * Set in onActivityCreated, which runs before onResume, onPause and the animation callbacks
     * that use it.
     */
    var passwordInputLayout: CustomInputTextLayout? = null
    var inputPasswordButton: Button? = null
    var disableButton: Button? = null

    lateinit var mLoginPasswordPresenter: LoginPasswordPresenter
    /**
     * Failed password attempts on this screen, saved under KEY_INPUT_TIMES and passed to
     * verifyPassword.
     */
    private var inputTimes = 0
    lateinit var mainViewModel: LoginMainViewModel
    @JvmField
    var appId = DEFAULT_INT
    /**
     * One CaptchaManager, also handed to the presenter through PasswordPresenterArgs; bound to the
     * host activity in onCreate and closed in onDestroy.
     */
    private val lifecycleHelper = CaptchaManager()
    /**
     * Built lazily from requireArguments(), and first read in onCreate, once the arguments are
     * attached.
     */
    val navArgs: LoginPasswordFragmentArgs by ArgsLazy(LoginPasswordFragmentArgs::class) { requireArguments() }

    /**
     * Opens phone verification in the reset-password flow for the presenter's current number,
     * passing both flags through unchanged.
     */
    override fun onCredentialsSaved(phoneServiceNumber: String, checkSaved: Boolean, hasResetCredential: Boolean) {
        AppRouter.openPhoneVerify(
            mLoginPasswordPresenter.countryCode,
            mLoginPasswordPresenter.countryId,
            mLoginPasswordPresenter.phoneNumber,
            PasswordFlowType.ResetPassword.value,
            checkSaved,
            hasResetCredential,
            ""
        ).let {
            applyRouteOptions(it)
            it.navigate(activity, null)
        }
    }

    override fun onSubmit() {
        // Stops the progress indicator first, then routes to the forced reset screen with the
        // number, country and app id.
        onConfirm()
        NyRouter.route(RouteKeys.routingForceResetPasswordFragment).let {
                it.putArgs(ForceResetArgs(
                    mLoginPasswordPresenter.countryCode,
                    mLoginPasswordPresenter.countryId,
                    mLoginPasswordPresenter.phoneNumber,
                    appId,
                ))
                applyRouteOptions(it)
                it.navigate(activity, null)
            }
    }

    override fun onCancel() {
        // The dialog waits for the field's error animation to end, so the animation is seen before
        // the hint message covers it.
        passwordInputLayout!!.playErrorAnimation(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                DialogHelper.showMessage(
                    getHostActivity(),
                    "",
                    getHostActivity().getString(AnalyticsStringResources.login_password_input_password_hint),
                    DialogCancelAction.dismiss,
                    null
                )
            }
        })
    }

    override fun onClose() {
        // onClose starts the progress indicator and onConfirm stops it.
        getProgressHelper().start()
    }

    override fun onConfirm() {
        getProgressHelper().stop()
    }

    override fun onRetry() {
        // The over-limit text takes country code then phone number, so code 44 and number
        // 7700900123 fill its two placeholders in that order; the forget-password button is
        // handled by an OverLimitsHandler for this fragment.
        DialogHelper.showMessageWithAction(
            getHostActivity(),
            "",
            getString(AnalyticsStringResources.login_password_over_limits).format(
                mLoginPasswordPresenter.countryCode,
                mLoginPasswordPresenter.phoneNumber
            ),
            ButtonActionListener.loginPasswordDismiss,
            getString(AnalyticsStringResources.login_password_forget),
            OverLimitsHandler(this, 0)
        )
    }

    override fun onInputChanged(message: String) {
        // Shows the message in a confirm-type dialog with no extra listener.
        DialogHelper.showMessage(
            getHostActivity(),
            "",
            message,
            DialogType.confirm,
            null
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val root = requireView()

        // If the phone layout holds no phone-number text view, the ?.let leaves the text unset.
        root.findViewById<View>(LoginIdRes.id_layout_phone).findViewById<TextView>(LoginIdRes.id_tv_phone_num)?.let {
            val phoneText = getString(AnalyticsStringResources.login_phone_number_with_country_code_format).format(
                mLoginPasswordPresenter.countryCode,
                mLoginPasswordPresenter.phoneNumber
            )
            it.text = phoneText
        }

        val forgetPasswordTextView = root.findViewById<TextView>(LoginIdRes.id_tv_forget_passwd)
        // The field's right-hand icon is turned on with PasswordIconAction as its click handler,
        // and its text watcher reports back to this fragment.
        passwordInputLayout = root.findViewById<CustomInputTextLayout>(LoginIdRes.id_et_passwd).apply {
            setBgIcon()
            setTextStyle()
            // enable the right-hand icon and its click handling
            isRightIconShown = true
            rightIcon.visibility = View.VISIBLE
            rightIcon.setOnClickListener(InputLayoutClickListener(this, PasswordIconAction))
            editText.addTextChangedListener(PasswordTextWatcher(this@LoginPasswordFragment))
        }

        inputPasswordButton = root.findViewById(LoginIdRes.id_btn_input_passwd)

        ThemeManager.getInstance().apply {
            applyTheme(inputPasswordButton!!)
        }

        // Both click paths use PasswordClickListener; the second argument, 0 for the forget link
        // and 1 for the submit button, tells them apart.
        forgetPasswordTextView.setOnClickListener(PasswordClickListener(this, 0))
        inputPasswordButton!!.setOnClickListener(PasswordClickListener(this, 1))
        // The submit button starts hidden, with the disabled button shown in its place.
        inputPasswordButton!!.visibility = View.GONE

        disableButton = root.findViewById<Button>(LoginIdRes.id_btn_disable).apply {
            visibility = View.VISIBLE
            setTextColor(Color.parseColor("#ffffff"))
        }
    }

    override fun onAttach(context: Context) {
        // Runs before super.onAttach so appId is set when onCreate uses it; a component that is
        // not an AppInfo throws ClassCastException.
        val appInfo = LoginComponentProvider.loginComponent as AppInfo
        appId = appInfo.appId
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The count survives recreation: two failed attempts before a rotation restore as 2, and
        // the next onError makes it 3.
        savedInstanceState?.let {
            inputTimes = savedInstanceState.getInt(KEY_INPUT_TIMES)
        }
        // LoginFlow and the presenter share mCompositeDisposableHelper.
        val loginFlow = LoginFlow(getHostActivity(), appId, mCompositeDisposableHelper)
        val presenterArgs = PasswordPresenterArgs(
            appId,
            navArgs.countryCode,
            navArgs.countryId,
            navArgs.mobilePhone,
            lifecycleHelper
        )
        mLoginPasswordPresenter = LoginPasswordPresenterImpl(
            loginFlow,
            this,
            presenterArgs,
            mCompositeDisposableHelper,
            InfoModuleDialogHolder.getInstance()
        )
        lifecycleHelper.init(getHostActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Activity-scoped, so it is the same LoginMainViewModel the main login fragment uses.
        mainViewModel = ViewModelProvider(requireActivity()).get(LoginMainViewModel::class.java)
        mainViewModel.navigationEvent.observe(viewLifecycleOwner, SwitchingObserver(this))
        return inflater.inflate(LoginLayoutRes.login_password_fragment, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Presenter cleanup, count reset and verifier close wait until the fragment itself is
        // destroyed, not only its view.
        mLoginPasswordPresenter.cleanUp()
        inputTimes = 0
        lifecycleHelper.closeVerifier()
    }

    override fun onPause() {
        super.onPause()
        passwordInputLayout!!.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is shown on every resume and hidden on every pause, so it follows the
        // screen coming and going.
        passwordInputLayout!!.showKeyboard()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the attempt count that onCreate reads back.
        outState.putInt(KEY_INPUT_TIMES, inputTimes)
    }

    override fun onTextEntered(message: String) {
        // As in onCancel, the error animation plays first, and the message, dismissed through
        // LoginDismissListener.instance, appears when it ends.
        passwordInputLayout!!.playErrorAnimation(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                DialogHelper.showMessage(
                    getHostActivity(),
                    "",
                    message,
                    LoginDismissListener.instance,
                    null
                )
            }
        })
    }

    override fun onError(message: String) {
        // Counted before verification, so the first error passes 1 to verifyPassword along with
        // the message.
        inputTimes++
        mLoginPasswordPresenter.verifyPassword(inputTimes, message)
    }

    companion object {
        const val DEFAULT_INT = 0
        private const val KEY_INPUT_TIMES = "INPUT_TIMES"
    }
}
