package com.torlanix.module.login.fragments

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.cms.AppConfig
import app.login3.LoginFlow
import app.rx.AnalyticsTracker
import com.linecorp.linesdk.auth.LineLoginResult
import loginflow.LoginResult
import loginmodule.AnalyticsStringResources
import loginmodule.LoginMainViewModel
import rx.CompositeDisposableHelper

/*
 * What the third-party login screens (the token login page and the provider's login web page) do
 * with the answers of their login flow.
 */

/** The server refused the login: its message shows. */
fun Fragment.handleError(message: String?) {
    AlertDialog.Builder(requireContext()).setMessage(message.orEmpty()).setPositiveButton(android.R.string.ok, null).show()
}

/** A member signed up through the third party: reported as a finished login of that kind. */
fun Fragment.handleThirdPartyLoginNewRegisteredEvent(body: TrackingLoginBody) {
    AnalyticsTracker.getInstance().sendLoginEvent(body.loginType.name, getString(AnalyticsStringResources.fa_login_status_finish), body.isRegister)
}

/** Whether this login made a new member, as the login screens' shared state keeps it. */
fun Fragment.handleThirdPartyLoginNewRegisteredState(isNewRegistered: Boolean) {
    ViewModelProvider(requireActivity())[LoginMainViewModel::class.java].isRegisterFlow = isNewRegistered
}

/** The shop logged the member in: the login flow loads the member's data and ends the login. */
fun Fragment.handleThirdPartyLoginResult(result: LoginResult) {
    LoginFlow(requireActivity(), AppConfig.getShopId(), CompositeDisposableHelper()).onAuthSuccess(result.type, result.loginEventBuilder)
}

/** A LINE login answered: its token is kept for the login that follows. */
fun Fragment.handleLineLoginResult(result: LineLoginResult) {
    result.lineCredential?.accessToken?.tokenString?.takeIf { result.isSuccess }?.let {
        ViewModelProvider(requireActivity())[LoginMainViewModel::class.java].updateLineToken(it)
    }
}
