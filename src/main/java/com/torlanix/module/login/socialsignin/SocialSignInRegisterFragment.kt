/*
 * Builds a phone-entry screen whose input view and verify presenter share one
 * PhoneVerifyController, created in onCreateView with the fragment's disposable helper and the
 * shop info for the login component's app id. The input view is attached to that controller. The
 * presenter gets the verify type from the route arguments. The request button's clicks go through
 * ClickDispatcher with this fragment. onResume and onPause pass the lifecycle on to the input
 * view, so both rely on onCreateView having set it first.
 */
package com.torlanix.module.login.socialsignin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.text.InputType
import app.clicks.ClickDispatcher
import app.login2.AppInfo
import app.login2.LoginComponentProvider
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.nineyirouter.routeargs.argsgen.SocialSignInRegisterFragmentArgs
import phoneverify.PhoneNumberInputPresenter
import phoneverify.PhoneNumberInputView
import phoneverify.PhoneNumberVerifyPresenter
import phoneverify.PhoneVerifyController
import route.args.ArgsLazy
import shop.ShopInfo

/**
 * The register step after a social (Facebook, LINE, third-party) sign-in: the member types a cell
 * phone number and asks for its verify code, in the verify flow named by the arguments.
 */
class SocialSignInRegisterFragment : AbstractLoginFragment() {

    /**
     * Parsed from the fragment's arguments on first use; requireArguments throws if the fragment
     * was created without arguments.
     */
    val navArgs: SocialSignInRegisterFragmentArgs by ArgsLazy(SocialSignInRegisterFragmentArgs::class) { requireArguments() }

    lateinit var mPhoneNumberInputMvpView: PhoneNumberInputPresenter
    lateinit var mPhoneNumberInputPresenter: PhoneNumberVerifyPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // The cast throws a ClassCastException when the login component is not an AppInfo.
        val appId = (LoginComponentProvider.loginComponent as AppInfo).appId
        val phoneVerify = PhoneVerifyController(mCompositeDisposableHelper, ShopInfo(appId, context))
        val phoneInput = EditText(context).apply { inputType = InputType.TYPE_CLASS_PHONE }
        mPhoneNumberInputMvpView = PhoneNumberInputView(phoneVerify, phoneInput)
        phoneVerify.attachView(mPhoneNumberInputMvpView)
        // Route options the presenter hands to this lambda are applied to this fragment through
        // applyRouteOptions.
        mPhoneNumberInputPresenter = PhoneNumberVerifyPresenter(this, phoneVerify, navArgs.verifyType) { applyRouteOptions(it) }
        val requestButton = Button(context).apply {
            setOnClickListener(ClickDispatcher(this@SocialSignInRegisterFragment))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(phoneInput)
            addView(requestButton)
        }
    }

    override fun onResume() {
        super.onResume()
        mPhoneNumberInputMvpView.refresh()
    }

    override fun onPause() {
        super.onPause()
        mPhoneNumberInputMvpView.pause()
    }
}
