/*
 * Shows the screen where the user types the verification code sent to their phone, and acts as the
 * LoginChecksumView that LoginChecksumPresenter drives. Lifecycle order matters: onAttach reads
 * the app id, version and host activity; onCreate builds the view model, config, LoginFlow and
 * presenter and starts the no-receive countdown; onCreateView inflates; onActivityCreated binds
 * the views the other methods use. Two CountdownHandler timers tick once a second, updating a hint
 * text and then restoring buttons or text when they run out. Dialogs go through helper classes
 * with small callback objects that hold this fragment and an integer code.
 */
package com.torlanix.module.login.checksum

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import checksummode.CellPhoneButtonMode
import checksummode.CollectableCouponItem
import checksummode.SmsButtonMode

import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.ui.LoginChecksumButton
import com.torlanix.nineyirouter.routeargs.argsgen.LoginChecksumFragmentArgs

import router.NyRouter
import router.RouteKeys

import captcha.CaptchaManager

import ui.DensityUtils
import theme.ThemeManager

import java.util.regex.Matcher
import java.util.regex.Pattern

import app.cms.AppConfig
import app.cms.Region

import ui.observer.SwitchingObserver

import app.coupon3.DialogCancelAction

import route.args.ArgsLazy

import brivanor.BrivaNorSettings
import brivanor.RegistrationSettingChecker

import loginmain.AnalyticsStringResources
import loginmain.ColorRes
import loginmain.DrawableRes
import loginmain.LoginIdRes
import loginmain.LoginLayoutRes
import loginmodule.LoginMainViewModel

import register.RegisterArgs

import checksum.ChecksumClickListener
import app.coupon3.DialogCancelAction as ChecksumDialogActions
import checksum.ChecksumTextWatcher
import checksum.CouponDismissListener
import checksum.DialogCallback
import checksum.LoginChecksumConfig
import checksum.LoginChecksumPresenter
import checksum.LoginChecksumView
import checksum.LoginStatusCallback
import checksum.OptInCheckedListener

import keyboard.CdnResponseWrapper

import dialog.DialogHelper

import timer.CountdownHandler

import verifytype.PasswordFlowType

import loginstatus.LoginStatus

import app.login2.AppInfo
import app.login2.LoginComponentProvider

import app.login3.LoginFlow

import app.shared2.InfoModuleDialogHolder

import views.ViewUtils

import alertdialog.AlertDialogHelper

import loginevent.LoginEventBuilder

import logintype.LoginTypeHolder

/**
 * Implements the presenter's view callbacks; most lateinit view fields are bound only in
 * onActivityCreated, so callbacks that touch them must not arrive before that.
 */
class LoginChecksumFragment : AbstractLoginFragment() ,LoginChecksumView{

    private lateinit var rootView: View
    private lateinit var appConfig: LoginEventBuilder

    /**
     * Built lazily from requireArguments(), so the first read throws if the fragment was created
     * without arguments.
     */
    val args: LoginChecksumFragmentArgs by ArgsLazy(LoginChecksumFragmentArgs::class) { requireArguments() }
    /**
     * Exposed to Java as a plain field; filled in onAttach and copied into the presenter config in
     * onCreate.
     */
    @JvmField
    var appId: Int = 0
    private lateinit var mVersionName: String
    lateinit var mainViewModel: LoginMainViewModel

    /**
     * Passed into the presenter config, initialised with the host activity in onCreate and closed
     * in onDestroy.
     */
    private val smsRetriever: CaptchaManager = CaptchaManager()

    lateinit var presenter: LoginChecksumPresenter
    lateinit var afterLoginHelper: LoginFlow


    private lateinit var mTvNoReceiveSMS: TextView

    private lateinit var mVerifyBoard: View
    private lateinit var verifyBoardTip: TextView
    private lateinit var mBtnResendVerifyCode: LoginChecksumButton
    private lateinit var mBtnDialVerify: LoginChecksumButton
    /**
     * Neither flag is assigned by this class's own methods; when true they stop the countdown end
     * and updateVerifyBoardState from re-enabling the dial or resend button.
     */
    var isDialOvertime: Boolean = false
    var isSmsOvertime: Boolean = false

    private lateinit var mEtChecksum: CustomInputTextLayout
    lateinit var mBtnNext: LoginChecksumButton
    lateinit var mBtnDisable: Button


    private lateinit var optInLayout: LinearLayout
    private lateinit var optInCheckBox: AppCompatCheckBox
    /**
     * Starts false and is set from the registration default in onActivityCreated when the opt-in
     * row is shown.
     */
    var isOptInChecked = false

    /**
     * Restores the enabled look of the resend button: resend icon tinted with the SMS icon colour,
     * the resend background and dark text.
     */
    fun enableResendButton() {
        val icon = ContextCompat.getDrawable(getHostActivity(), DrawableRes.icon_login_resend)
        val coloredIcon = ViewUtils.getTintDrawable(
            icon,
            ContextCompat.getColor(getHostActivity(), ColorRes.btn_sms_icon),
            ContextCompat.getColor(getHostActivity(), ColorRes.btn_sms_icon)
        )

        mBtnResendVerifyCode.isEnabled = true
        mBtnResendVerifyCode.setBackgroundResource(DrawableRes.bg_login_resend_checksum_btn)
        mBtnResendVerifyCode.setCompoundDrawablesWithIntrinsicBounds(coloredIcon, null, null, null)
        mBtnResendVerifyCode.setTextColor(ContextCompat.getColor(getHostActivity(), ColorRes.cms_color_black_20))
    }

    /**
     * Disabled look uses white text and a white-tinted icon on the disabled background, so the
     * button stays readable while greyed out.
     */
    fun disableResendButton() {
        mBtnResendVerifyCode.isEnabled = false
        mBtnResendVerifyCode.setBackgroundResource(ColorRes.login_btn_disable)
        val icon = ContextCompat.getDrawable(getHostActivity(), DrawableRes.icon_login_resend)
        val coloredIcon = ViewUtils.getTintDrawable(
            icon,
            ContextCompat.getColor(getHostActivity(), ColorRes.white),
            ContextCompat.getColor(getHostActivity(), ColorRes.white)
        )
        mBtnResendVerifyCode.setCompoundDrawablesWithIntrinsicBounds(coloredIcon, null, null, null)
        mBtnResendVerifyCode.setTextColor(ContextCompat.getColor(getHostActivity(), ColorRes.white))
    }

    /**
     * In the My region the dial button is hidden and left untouched, so the later enable and
     * disable calls only change a button that cannot be seen there.
     */
    fun enableDialVerifyButton() {
        val region = Region.fromValue(AppConfig.currentRegion())
        if (region == Region.My) {
            mBtnDialVerify.visibility = View.GONE
            return
        }

        val icon = ContextCompat.getDrawable(getHostActivity(), DrawableRes.icon_login_call)
        val coloredIcon = ViewUtils.getTintDrawable(
            icon,
            ContextCompat.getColor(getHostActivity(), ColorRes.btn_dial_phone_icon),
            ContextCompat.getColor(getHostActivity(), ColorRes.btn_dial_phone_icon)
        )
        mBtnDialVerify.isEnabled = true
        mBtnDialVerify.setBackgroundResource(DrawableRes.bg_login_resend_checksum_btn)
        mBtnDialVerify.setCompoundDrawablesWithIntrinsicBounds(coloredIcon, null, null, null)
        mBtnDialVerify.setTextColor(ContextCompat.getColor(getHostActivity(), ColorRes.cms_color_black_20))
    }

    fun disableDialVerifyButton() {
        mBtnDialVerify.isEnabled = false
        mBtnDialVerify.setBackgroundResource(ColorRes.login_btn_disable)
        val icon = ContextCompat.getDrawable(getHostActivity(), DrawableRes.icon_login_call)
        val coloredIcon = ViewUtils.getTintDrawable(
            icon,
            ContextCompat.getColor(getHostActivity(), ColorRes.white),
            ContextCompat.getColor(getHostActivity(), ColorRes.white)
        )
        mBtnDialVerify.setCompoundDrawablesWithIntrinsicBounds(coloredIcon, null, null, null)
        mBtnDialVerify.setTextColor(ContextCompat.getColor(getHostActivity(), ColorRes.white))
    }

    /**
     * Drives the hint that replaces "did not receive the SMS" while the user waits; posted once in
     * onCreate.
     */
    private var noReceiveTimer = CountdownHandler(15000)
    /**
     * Each tick formats the current remainingSeconds into the hint, then either reschedules itself
     * one second later or finishes.
     */
    private val noReceiveTimerTask = object :Runnable{
        override fun run() {
            mTvNoReceiveSMS.text = String.format(
                getString(AnalyticsStringResources.login_checksum_no_receive_tip_please_be_patient),
                noReceiveTimer.remainingSeconds.toString()
            )
            // The check runs before the decrement, so 0 is still shown and rescheduled; on the
            // next tick the value is -1, the formatted text is replaced straight away by the plain
            // tip and the link becomes clickable.
            if (noReceiveTimer.remainingSeconds >= 0) {
                noReceiveTimer.postDelayed(this, 1000L)
                noReceiveTimer.remainingSeconds--
            } else {
                mTvNoReceiveSMS.text =
                    getString(AnalyticsStringResources.login_checksum_no_receive_tip)
                mTvNoReceiveSMS.isEnabled = true
                // Resetting before removing callbacks leaves the timer ready for another post from
                // its starting value.
                noReceiveTimer.resetSeconds()
                noReceiveTimer.removeCallbacks(this)
            }
        }
    }

    /**
     * Countdown for the resend and dial buttons on the verify board, started by
     * startVerifyCountdown and cut short by stopVerifyTimer.
     */
    private var verifyBoardTimer = CountdownHandler(30000)
    /**
     * Same tick pattern as the no-receive task: show remainingSeconds, reschedule while it is 0 or
     * more, and finish once it has dropped below zero.
     */
    private val verifyBoardTimerTask = object : Runnable{
        override fun run() {
            verifyBoardTip.text = String.format(
                getString(AnalyticsStringResources.login_checksum_oversea_resent_checksum_wait),
                verifyBoardTimer.remainingSeconds.toString()
            )
            if (verifyBoardTimer.remainingSeconds >= 0) {
                verifyBoardTimer.postDelayed(this, 1000L)
                verifyBoardTimer.remainingSeconds--
            } else {
                // When the wait ends, only the channels not yet marked overtime come back; an
                // overtime button stays disabled.
                if (!isDialOvertime) enableDialVerifyButton()
                if (!isSmsOvertime) enableResendButton()
                verifyBoardTimer.resetSeconds()
                verifyBoardTimer.removeCallbacks(this)
                verifyBoardTip.text = ""
            }
        }

    }

    /**
     * With both flags set the tip shows the all-overtimes message in the hint colour; otherwise
     * each channel not overtime is re-enabled. Example: dial overtime and SMS not yields only the
     * resend button enabled.
     */
    override fun updateVerifyBoardState() {
        if (isDialOvertime && isSmsOvertime) {
            verifyBoardTip.text = getString(AnalyticsStringResources.login_checksum_oversea_all_overtimes)
            verifyBoardTip.setTextColor(ContextCompat.getColor(getHostActivity(), ColorRes.oversea_overtimes_hint_text))
        }
        if (!isDialOvertime) enableDialVerifyButton()
        if (!isSmsOvertime) enableResendButton()
    }

    /**
     * Clears the countdown and the tip but does not re-enable either button; the caller decides
     * that, for example through updateVerifyBoardState.
     */
    override fun stopVerifyTimer() {
        verifyBoardTimer.resetSeconds()
        verifyBoardTimer.removeCallbacks(verifyBoardTimerTask)
        verifyBoardTip.text = ""
    }

    /**
     * Both buttons are disabled while the countdown runs, so the user cannot resend or dial again
     * until it ends.
     */
    override fun startVerifyCountdown() {
        verifyBoardTimer.post(verifyBoardTimerTask)
        disableResendButton()
        disableDialVerifyButton()
    }

    /**
     * Dialogs that react to dismissal share DialogCallback and differ only by the integer passed
     * with this fragment: 0 error, 1 info, 2 warning, 3 SMS overtimes, 5 dial overtimes.
     */
    override fun showWarningDialog(msg: String) {
        AlertDialogHelper.show(
            getHostActivity(),
            "",
            msg,
            DialogCallback(this, 2),
            null
        )
    }

    override fun showSmsOvertimesDialog() {
        val dialogContent = getString(AnalyticsStringResources.login_checksum_oversea_sms_overtimes)
        val dialogHint = getString(AnalyticsStringResources.login_checksum_oversea_sms_overtimes_description)
        val dialogConfirmBtn = getString(AnalyticsStringResources.login_checksum_oversea_overtimes_confirm)

        AlertDialogHelper.showWithOptions(
            getHostActivity(),
            dialogContent,
            dialogHint,
            dialogConfirmBtn,
            DialogCallback(this, 3),
            "",
            null,
            null
        )
    }

    override fun showDialOvertimesDialog() {
        val dialogContent = getString(AnalyticsStringResources.login_checksum_oversea_dial_overtimes)
        val dialogHint = getString(AnalyticsStringResources.login_checksum_oversea_dial_overtimes_description)
        val dialogConfirmBtn = getString(AnalyticsStringResources.login_checksum_oversea_overtimes_confirm)

        AlertDialogHelper.showWithOptions(
            getHostActivity(),
            dialogContent,
            dialogHint,
            dialogConfirmBtn,
            DialogCallback(this, 5),
            "",
            null,
            null
        )
    }

    override fun showErrorDialog(msg: String) {
        AlertDialogHelper.show(
            getHostActivity(),
            "",
            msg,
            DialogCallback(this, 0),
            null
        )
    }

    /**
     * Sent and failed both only stop the progress indicator; any message for a failure is shown
     * through another callback.
     */
    override fun onChecksumSent() {
        getProgressHelper().stop()
    }

    override fun onChecksumSendFailed() {
        getProgressHelper().stop()
    }

    /**
     * The error dialog is opened from the animation's end listener, so it appears after the input
     * field has finished shaking.
     */
    override fun showChecksumErrorWithShake(msg: String) {
        mEtChecksum.shake(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                AlertDialogHelper.show(getHostActivity(), "", msg, DialogCancelAction.INSTANCE, null)
            }
        })
    }

    override fun showInfoDialog(msg: String) {
        AlertDialogHelper.show(
            getHostActivity(),
            "",
            msg,
            DialogCallback(this, 1),
            null
        )
    }

    /**
     * Shows a custom rounded dialog 280 dp wide; dismissing it, by its button or otherwise, hands
     * loginStatus and appConfig to CouponDismissListener to continue the flow.
     */
    override fun showCouponBindingSuccessDialog(loginStatus: LoginStatus, appConfig: LoginEventBuilder?) {
        val dimen = 280f
        val widthPX = DensityUtils.dpToPx(
            dimen,
            resources.displayMetrics
        )

        val customView = LayoutInflater.from(context).inflate(LoginLayoutRes.login_coupon_binding_success_dialog, null)

        // context!! throws if the fragment is no longer attached when the presenter calls this.
        val dialog = AlertDialog.Builder(context!!)
            .setView(customView)
            .create()

        customView.findViewById<TextView>(LoginIdRes.login_coupon_binding_dialog_positive_btn)?.apply {
            ThemeManager.getInstance().applyButtonTheme(this)
            setOnClickListener {
                dialog.dismiss()
            }
        }

        dialog.setOnDismissListener(CouponDismissListener(this, loginStatus, appConfig))

        dialog.show()

        // Background and size are set on the window after show(), since the dialog creates and
        // lays out its window when shown and earlier settings can be replaced.
        dialog.window?.setBackgroundDrawableResource(DrawableRes.bg_round_dialog)
        dialog.window?.setLayout(widthPX, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun showSimpleDialog(msg: String) {
        AlertDialogHelper.show(
            getHostActivity(),
            "",
            msg,
            ChecksumDialogActions.dismiss,
            null
        )
    }

    /**
     * Message dialog and the empty-binding dialog both continue through LoginStatusCallback, told
     * apart by the trailing 0 or 1.
     */
    override fun showMessageDialogWithStatus(message: String, loginStatus: LoginStatus, appConfig: LoginEventBuilder?) {
        DialogHelper.showDialog(context, message, LoginStatusCallback(this, loginStatus, appConfig, 0))
    }

    override fun showCyteroBindingEmpty(loginStatus: LoginStatus, appConfig: LoginEventBuilder?) {
        val emptyCouponMessage = requireContext().getString(AnalyticsStringResources.login_checksum_cytero_binding_empty)
        DialogHelper.showDialog(context, emptyCouponMessage, LoginStatusCallback(this, loginStatus, appConfig, 1))
    }

    /**
     * Goes back to the login main route using the activity, which may be null if the fragment is
     * detached.
     */
    override fun navigateToLoginMain() {
        val routeMeta = NyRouter.build(AnalyticsStringResources.routingLoginMainFragment)
        setupRouteMeta(routeMeta)
        routeMeta.navigate(activity, null)
    }

    /**
     * Carries the phone details from the presenter and the register and open-login flags from the
     * route args into the register screen.
     */
    override fun navigateToRegister() {
        val countryCode = presenter.countryCode
        val regionId = presenter.regionId
        val mPhoneNumber = presenter.phoneNumber
        val isRegisterFlow = args.isRegisterFlow
        val isOpenLogin = args.isOpenLogin

        val routeMeta = NyRouter.build(RouteKeys.routingLoginRegisterFragment)
        routeMeta.setArgs(
            RegisterArgs(
                countryCode,
                regionId,
                mPhoneNumber,
                isRegisterFlow,
                isOpenLogin
            )
        )
        setupRouteMeta(routeMeta)
        routeMeta.navigate(requireActivity(), null)
    }

    /**
     * Binds and configures all views; it runs after onCreate, so presenter and mainViewModel
     * already exist here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        rootView.findViewById<View>(LoginIdRes.id_layout_phone)
            .findViewById<TextView>(LoginIdRes.id_tv_phone_num).apply {
                text = String.format(
                    getString(AnalyticsStringResources.login_phone_number_with_country_code_format),
                    presenter.countryCode,
                    presenter.phoneNumber
                )
            }

        // The "no SMS received" link starts disabled and is enabled only when the no-receive
        // countdown finishes.
        mTvNoReceiveSMS =
            rootView.findViewById<TextView>(LoginIdRes.id_tv_no_receive_sms)
                .also {
                    it.setOnClickListener(ChecksumClickListener(this, 0))
                    it.isEnabled = false
                }


        // The text watcher is given the fragment, so typed input reaches the fragment rather than
        // only the input view.
        mEtChecksum =
            rootView.findViewById<CustomInputTextLayout>(LoginIdRes.id_et_checksum)
                .apply {
                    setup()
                    editText.addTextChangedListener(ChecksumTextWatcher(this@LoginChecksumFragment))
                }


        mVerifyBoard = rootView.findViewById(LoginIdRes.oversea_verify_board)
        // Click listeners share one class and are told apart by the integer: 0 no-SMS link, 1
        // next, 2 resend, 3 dial.
        mBtnResendVerifyCode =
            mVerifyBoard.findViewById<LoginChecksumButton>(LoginIdRes.oversea_btn_resend_checksum).also {
                it.setOnClickListener(ChecksumClickListener(this, 2))
            }

        verifyBoardTip = mVerifyBoard.findViewById(LoginIdRes.oversea_verify_board_tip)
        mBtnDialVerify = mVerifyBoard.findViewById<LoginChecksumButton>(LoginIdRes.oversea_btn_dial_verify).apply {
            setOnClickListener(ChecksumClickListener(this@LoginChecksumFragment, 3))
        }
        // Both verify-board buttons start enabled; the dial one is hidden instead in the My
        // region.
        enableResendButton()
        enableDialVerifyButton()


        mBtnDisable = rootView.findViewById<Button>(LoginIdRes.id_btn_disable).also {
            it.visibility = View.VISIBLE
            it.setTextColor(Color.parseColor("#ffffff"))
        }

        // Picks the button mode from the login type, checked in order: cell phone, SMS, guest,
        // then Cytero create; if none match, no mode or text is set.
        mBtnNext = rootView.findViewById<LoginChecksumButton>(
            LoginIdRes.id_btn_next
        ).also {
            if (mainViewModel.isCellPhoneLogin()) {
                it.setLoginChecksumMode(CellPhoneButtonMode(getHostActivity()))
                // With registration opt-in enabled the label reads "completed" instead of "next
                // step", and both buttons get the same label.
                if (RegistrationSettingChecker.isRegistrationOptInEnabled(BrivaNorSettings.registrationSetting)) {
                    it.text = getString(AnalyticsStringResources.login_checksum_completed)
                    mBtnDisable.text = getString(AnalyticsStringResources.login_checksum_completed)
                } else {
                    it.text = getString(AnalyticsStringResources.login_checksum_nextstep)
                    mBtnDisable.text = getString(AnalyticsStringResources.login_checksum_nextstep)
                }
            } else if (mainViewModel.isSmsLogin()) {
                it.setLoginChecksumMode(SmsButtonMode(getHostActivity()))
                if (RegistrationSettingChecker.isRegistrationOptInEnabled(BrivaNorSettings.registrationSetting)) {
                    it.text = getString(AnalyticsStringResources.login_checksum_completed)
                    mBtnDisable.text = getString(AnalyticsStringResources.login_checksum_completed)
                } else {
                    it.text = getString(AnalyticsStringResources.login_checksum_nextstep)
                    mBtnDisable.text = getString(AnalyticsStringResources.login_checksum_nextstep)
                }
            } else if ((mainViewModel.loginTypesHolder.value as LoginTypeHolder).isGuestLogin()) {
                it.setLoginChecksumMode(SmsButtonMode(getHostActivity()))
                mBtnDisable.text = getString(AnalyticsStringResources.login_checksum_nextstep)
            } else if (mainViewModel.isCyteroCreateLogin()) {
                it.setLoginChecksumMode(CollectableCouponItem(getHostActivity()))
                if (RegistrationSettingChecker.isRegistrationOptInEnabled(BrivaNorSettings.registrationSetting)) {
                    mBtnDisable.text = getString(AnalyticsStringResources.login_checksum_completed)
                } else {
                    it.text = getString(AnalyticsStringResources.login_checksum_nextstep)
                    mBtnDisable.text = getString(AnalyticsStringResources.login_checksum_nextstep)
                }
            }
            // Hidden whatever the branch; showing it is left to code outside this method.
            it.visibility = View.GONE
            it.setOnClickListener(ChecksumClickListener(this@LoginChecksumFragment, 1))
        }

        // The opt-in row is prepared only outside the open-login flow and when the setting is both
        // visible and enabled; optInLayout stays uninitialised otherwise.
        if (!args.isOpenLogin && BrivaNorSettings.isOptInVisible && RegistrationSettingChecker.isRegistrationOptInEnabled(BrivaNorSettings.registrationSetting)) {
            optInLayout = rootView.findViewById(LoginIdRes.opt_in_layout)
            optInCheckBox = optInLayout.findViewById(LoginIdRes.opt_in_checkbox)
            optInCheckBox.setOnCheckedChangeListener(OptInCheckedListener(this))
            optInCheckBox.text = getString(AnalyticsStringResources.brivanor_setting_registration_opt_in_checkbox_text)
            CompoundButtonCompat.setButtonTintList(optInCheckBox, ColorStateList.valueOf(ContextCompat.getColor(rootView.context, ColorRes.dark_sky_blue)))

            val defaultCheckboxStatus = RegistrationSettingChecker.isRegistrationOptInDefaultSelected(BrivaNorSettings.registrationSetting)
            // Only cell-phone and Cytero-create logins get the default checked state and a visible
            // row; for other types the row keeps its layout visibility.
            if (mainViewModel.isCellPhoneLogin() || mainViewModel.isCyteroCreateLogin()) {
                optInCheckBox.isChecked = defaultCheckboxStatus
                isOptInChecked = defaultCheckboxStatus
                optInLayout.visibility = View.VISIBLE
            }
        }

        // In the open-login flow the extra layout is shown for the same two login types that can
        // show the opt-in row.
        if (args.isOpenLogin) {
            if (mainViewModel.isCellPhoneLogin() || mainViewModel.isCyteroCreateLogin()) {
                rootView.findViewById<LinearLayout>(LoginIdRes.layout_open_flow).let {
                    it.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of the SMS user consent request: take the first run of digits as the checksum
        if (requestCode == 2 && data != null && resultCode == Activity.RESULT_OK) {
            val message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
            if (message != null) {
                // Takes the first run of digits in the SMS; for "Code 482913, valid 10 min" the
                // field gets 482913, and a message with no digits sets null.
                val m: Matcher = Pattern.compile("\\d+").matcher(message)
                val checksum = if (m.find()) m.group(0) else null
                mEtChecksum.setText(checksum)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * App id and version come from the login component, which must implement AppInfo or the cast
     * throws.
     */
    override fun onAttach(context: Context) {
        val appInfo = LoginComponentProvider.loginComponent as AppInfo
        appId = appInfo.appId
        mVersionName = appInfo.versionName

        // The host activity is recorded before super.onAttach, so code run from the base class can
        // already use it.
        if (context is FragmentActivity) setHostActivity(context)

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity, so this fragment shares the same LoginMainViewModel as the other
        // login screens.
        mainViewModel = ViewModelProvider(requireActivity())[LoginMainViewModel::class.java]

        appConfig = LoginEventBuilder(requireContext()).build()

        // CellPhoneVerify runs as Register; the original type is passed on as the fallback
        val originalPasswordFlowType = PasswordFlowType.fromValue(args.flowTypeForPassword)
        var passwordFlowType = originalPasswordFlowType
        if(passwordFlowType == PasswordFlowType.CellPhoneVerify) {
            passwordFlowType = PasswordFlowType.Register
        }
        val mPasswordFlowType = passwordFlowType
        val mFallbackPasswordFlowType = originalPasswordFlowType

        // Missing country code, phone number or SMS code become empty strings; isOptInChecked is
        // copied as it is at this moment.
        val checkSumConfig = LoginChecksumConfig(
            appId = appId,
            versionName = mVersionName,
            countryCode = args.countryCode ?: "",
            regionId = args.regionId,
            phoneNumber = args.phoneNumber ?: "",
            smsCode = args.smsCode ?: "",
            flowTypeForPassword = mPasswordFlowType,
            fallbackPasswordFlowType = mFallbackPasswordFlowType,
            isOptInChecked = isOptInChecked,
            smsRetriever = smsRetriever
        )

        // skipFinish follows the open-login flag, so LoginFlow knows when this screen is part of
        // the open-login flow.
        afterLoginHelper = LoginFlow(
            getHostActivity(),
            checkSumConfig.appId,
            disposables
        ).also {
            it.skipFinish = args.isOpenLogin
        }

        // The presenter gets the real login type from the holder; the same cast as in
        // onActivityCreated applies and throws on a missing value.
        presenter = LoginChecksumPresenter(
            this@LoginChecksumFragment,
            checkSumConfig,
            afterLoginHelper,
            InfoModuleDialogHolder.getInstance(),
            (mainViewModel.loginTypesHolder.value as LoginTypeHolder).realType()
        )
        // The first tick runs from the main queue after onCreate returns, by which time the view
        // is normally already bound.
        noReceiveTimer.post(noReceiveTimerTask)

        smsRetriever.init(getHostActivity())
    }

    /**
     * mainViewModel must already be set by onCreate, because the switch-event observer is attached
     * here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView =
            inflater.inflate(LoginLayoutRes.login_checksum_fragment, container, false)

        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and is
        // not added twice on recreation.
        mainViewModel.loginSwitchEvent.observe(viewLifecycleOwner, SwitchingObserver(this))
        return rootView
    }


    /**
     * Stops both timers, so no tick runs after the fragment is gone, then hides the keyboard,
     * cancels the presenter job and closes the SMS verifier.
     */
    override fun onDestroy() {
        super.onDestroy()
        noReceiveTimer.removeCallbacks(noReceiveTimerTask)
        verifyBoardTimer.removeCallbacks(verifyBoardTimerTask)
        CdnResponseWrapper.hideKeyboard(getHostActivity(), mEtChecksum)
        presenter.job.cancel()
        smsRetriever.closeVerifier()
    }

    /**
     * Pause and resume are forwarded to the checksum input so it follows the fragment's lifecycle.
     */
    override fun onPause() {
        super.onPause()
        mEtChecksum.pause()
    }

    override fun onResume() {
        super.onResume()
        mEtChecksum.resume()
    }
}
