package com.torlanix.module.login.fragments

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.cms.AppConfig
import app.dispatch.StringRes2
import routes.phoneVerifyRoute
import routing.AppRouter
import verifytype.PasswordFlowType

/**
 * The phone verify step of a third-party login: the member enters the phone number to bind to the
 * third-party account (whose token comes in the "token" argument), and a number goes on to the SMS
 * code screen of the register flow with that token.
 */
class LoginThirdPartyPhoneVerifyFragment : Fragment() {

    val viewModel: LoginThirdPartyPhoneVerifyViewModel by viewModels()

    private lateinit var phoneNumberInputView: PhoneNumberInput

    private val phoneNumberInputPresenter = PhoneNumberInputPresenter()

    /** The third-party token to bind; empty when the route gave none. */
    val token: String
        get() = arguments?.getString("token").orEmpty()

    fun getPhoneNumberInputView(): PhoneNumberInput = phoneNumberInputView

    fun getPhoneNumberInputPresenter(): PhoneNumberInputPresenter = phoneNumberInputPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        phoneNumberInputView = PhoneNumberInput(context)
        val nextButton = Button(context).apply {
            setText(StringRes2.login_fb_phonecheck_nextstep)
            setOnClickListener {
                phoneNumberInputView.clearError()
                phoneNumberInputPresenter.requestVerifyCode()
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(phoneNumberInputView)
            addView(nextButton)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.verifyRequest.observe(viewLifecycleOwner) { phoneNumber ->
            AppRouter.phoneVerifyRoute(
                AppConfig.countryCode(),
                AppConfig.getShopId(),
                phoneNumber,
                PasswordFlowType.Register.value,
                true,
                true,
                token,
                AppConfig.isAntiFraudEnabled,
            ).navigate(activity, null)
        }
    }

    /** The phone number field with its error line under it. */
    class PhoneNumberInput(context: Context) : LinearLayout(context) {

        private val input = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_PHONE
        }

        private val errorText = TextView(context).apply {
            visibility = View.GONE
        }

        init {
            orientation = VERTICAL
            addView(input)
            addView(errorText)
        }

        /** The number typed in, without surrounding blanks. */
        val phoneNumber: String
            get() = input.text?.toString().orEmpty().trim()

        fun showError(message: String) {
            errorText.text = message
            errorText.visibility = View.VISIBLE
        }

        fun clearError() {
            errorText.text = ""
            errorText.visibility = View.GONE
        }
    }

    /** Checks the typed number and asks the view model for its verify code. */
    inner class PhoneNumberInputPresenter {

        /** An empty number shows an error on the field instead of a request. */
        fun requestVerifyCode() {
            val phoneNumber = phoneNumberInputView.phoneNumber
            if (phoneNumber.isEmpty()) {
                phoneNumberInputView.showError(getString(StringRes2.no_member_cellphone))
                return
            }
            viewModel.requestVerifyCode(phoneNumber)
        }
    }
}
