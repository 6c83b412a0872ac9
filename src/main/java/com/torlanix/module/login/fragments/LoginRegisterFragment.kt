package com.torlanix.module.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.clicks.ClickDispatcher
import com.torlanix.base.views.custom.CustomInputTextLayout
import event.EventCallback
import loginmodule.LoginMainViewModel
import register.RegisterArgs

/**
 * The last step of registering a verified cell phone, or of resetting its password: the member
 * types a password and the button sends it with the phone of [registerData] to
 * [mLoginRegisterPresenter] (see ClickDispatcher).
 */
class LoginRegisterFragment : AbstractLoginFragment() {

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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        mainViewModel = ViewModelProvider(requireActivity()).get(LoginMainViewModel::class.java)
        mEtInputPassword = CustomInputTextLayout(context).apply {
            setBgIcon()
            setTextStyle()
        }
        val submitButton = Button(context).apply {
            setOnClickListener(ClickDispatcher(this@LoginRegisterFragment))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(mEtInputPassword)
            addView(submitButton)
        }
    }
}
