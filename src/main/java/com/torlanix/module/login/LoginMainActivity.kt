package com.torlanix.module.login

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.shared2.InfoModuleDialogHolder
import app.cms.ShopStaticSettings
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.module.login.fragments.AuthTokenLoginFragment
import com.torlanix.module.login.main.LoginMainFragment
import loginmain.LoginMainCallback
import loginmain.LoginMainNavigator
import ui.observer.SwitchingObserver

/**
 * The login screen: shows the login fragments in its content frame, starting with
 * [LoginMainFragment] (or [AuthTokenLoginFragment]); [navigator] ends the login once the member is in.
 */
class LoginMainActivity : NyBaseContentFragmentActivity() {

    private val navigator = LoginMainNavigator()

    /**
     * The login page; a shop whose members log in with its own identity provider (third-party based
     * auth) gets the token login page instead, with the token the login was opened with, if any.
     */
    override fun createContentFragment(): Fragment =
        if (ShopStaticSettings.getInstance(this).isThirdPartyBasedAuthEnabled) {
            AuthTokenLoginFragment().apply { arguments = Bundle().apply { putString("authToken", intent?.extras?.getString("authToken").orEmpty()) } }
        } else {
            LoginMainFragment()
        }

    /** The login flow reports to this screen while it is open. */
    override fun onCreate(savedInstanceState: Bundle?) {
        InfoModuleDialogHolder.getInstance().data = LoginMainCallback(this)
        super.onCreate(savedInstanceState)
    }

    fun navigator(): LoginMainNavigator = navigator

    /**
     * Goes on after a login step's notice was confirmed: the login is done, so it ends, going on
     * to the route it was opened for, if any.
     */
    fun continueLogin() {
        SwitchingObserver(this).onChanged(true)
    }
}
