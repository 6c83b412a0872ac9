package com.torlanix.module.login.forceresetpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.clicks.ClickDispatcher
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.module.login.fragments.AbstractLoginFragment
import dialog.DialogHelper
import dialog.DialogType
import g2.DispatchingObserver
import loginmodule.LoginMainViewModel
import navigation.ForceResetArgs

/**
 * The forced password reset screen: the member of the phone number in its [ForceResetArgs] must
 * set a new password before the login can go on. The button hands the typed password to
 * [presenter] (see ClickDispatcher); once the reset is done the login main view model is told.
 */
class ForceResetPasswordFragment : AbstractLoginFragment() {

    lateinit var presenter: ForceResetPasswordPresenter
    lateinit var loginButton: Button
    lateinit var passwordInputBox: CustomInputTextLayout
    lateinit var mainViewModel: LoginMainViewModel

    /** The phone number, country and shop whose password is reset, as the password screen passed them. */
    val args: ForceResetArgs
        get() = requireArguments().let {
            ForceResetArgs(
                it.getString("countryCode").orEmpty(),
                it.getInt("countryId"),
                it.getString("phoneNumber").orEmpty(),
                it.getInt("appId"),
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ForceResetPasswordPresenter(this, args)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        mainViewModel = ViewModelProvider(requireActivity()).get(LoginMainViewModel::class.java)
        // A finished reset sends true, which passes the messages on and tells the main view model.
        presenter.resetCompleted.observe(viewLifecycleOwner, DispatchingObserver(this, mainViewModel))
        passwordInputBox = CustomInputTextLayout(context).apply {
            setBgIcon()
            setTextStyle()
        }
        loginButton = Button(context).apply {
            setText(app.dispatch.StringRes2.force_reset_password_confirm)
            setOnClickListener(ClickDispatcher(this@ForceResetPasswordFragment))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(passwordInputBox)
            addView(loginButton)
        }
    }

    /** Shows [message] in a dialog with a single OK button. */
    fun showError(message: String) {
        DialogHelper.showErrorDialog(getHostActivity(), message, DialogType.confirm)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.cancel()
    }

    companion object {
        /** Read by listeners that need this class initialized before they run. */
        @JvmField
        val classInitMarker: Int = 0
    }
}
