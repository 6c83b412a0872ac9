package com.torlanix.module.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import alertdialog.AlertDialogHelper
import app.clicks.ClickDispatcher
import app.login2.AppInfo
import app.login2.LoginComponentProvider
import app.pelsato.callback.LocationViewCallback
import brivanor.BrivaNorDataSaver
import login.register.LoginRegisterPresenterImpl
import rx.CompositeDisposableHelper
import com.torlanix.base.views.custom.CustomInputTextLayout
import event.EventCallback
import loginmodule.LoginMainViewModel
import register.RegisterArgs

/**
 * The last step of registering a verified cell phone, or of resetting its password: the member
 * types a password and the button sends it with the phone of [registerData] to
 * [mLoginRegisterPresenter] (see ClickDispatcher), whose answers it shows.
 */
class LoginRegisterFragment : AbstractLoginFragment(), LocationViewCallback {

    lateinit var mEtInputPassword: CustomInputTextLayout
    lateinit var mLoginRegisterPresenter: EventCallback
    lateinit var mainViewModel: LoginMainViewModel

    /** True when the password is set while registering into the member zone. */
    @JvmField
    var loginFlag: Boolean = false

    /** True when the password is reset from the member zone. */
    @JvmField
    var isBrivaNorReset: Boolean = false

    /** The verified phone and its flow, as the checksum screen passed them. */
    fun registerData(): RegisterArgs = requireArguments().let {
        RegisterArgs(
            it.getString("countryCode").orEmpty(),
            it.getInt("regionId"),
            it.getString("phoneNumber").orEmpty(),
            it.getBoolean("isRegisterFlow"),
            it.getBoolean("isOpenLogin"),
        )
    }

    /** True when this screen resets the password of an existing member instead of registering. */
    val isResetPassword: Boolean
        get() = !registerData().isRegisterFlow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appInfo = LoginComponentProvider.loginComponent as AppInfo
        val context = requireContext()
        mLoginRegisterPresenter = LoginRegisterPresenterImpl(
            context, appInfo.appId, appInfo.versionName, this, CompositeDisposableHelper(), BrivaNorDataSaver(context)
        )
    }

    override fun showMessage(message: String?) {
        onDismiss()
        AlertDialogHelper.showDialog(requireContext(), "", message.orEmpty(), null, null)
    }

    override fun showSubMessage(subMessage: String?) = showMessage(subMessage)

    override fun showTitle(title: String?) = showMessage(title)

    override fun showError(msg: String?) = showMessage(msg)

    override fun onRefresh() {
        getProgressHelper().start()
    }

    override fun onDismiss() {
        getProgressHelper().stop()
    }

    override fun onShowEmpty() {}

    override fun setLoading(isLoading: Boolean) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        mainViewModel = ViewModelProvider(requireActivity()).get(LoginMainViewModel::class.java)
        mEtInputPassword = CustomInputTextLayout(context).apply {
            setBgIcon()
            setTextStyle()
        }
        val submitButton = Button(context).apply {
            setText(android.R.string.ok)
            setOnClickListener(ClickDispatcher(this@LoginRegisterFragment))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(mEtInputPassword)
            addView(submitButton)
        }
    }
}
