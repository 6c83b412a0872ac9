package com.torlanix.module.login

import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.webkit.CookieManager
import app.account.AccountManager
import app.cms.AppConfig
import app.dispatch.AppContextHolder
import app.dispatch.SharedPrefsStore
import app.locale.LocaleProvider
import app.locale.UserSession
import app.localeutils.applyAppLocale2
import app.login2.AppInfo
import app.login2.LoginComponentProvider
import app.modules.ModuleProvider
import com.google.auto.service.AutoService
import facebook.FacebookLoginManagerHolder
import locale.LocaleProviderImpl
import login.LoginState

/**
 * The login module as the app's other modules see it: it provides the current user's session
 * (who is signed in, read from the member data the login screens store) and the app's locale.
 * Registered as a ModuleProvider service, so ModuleRegistry finds it as the LocaleProvider; when
 * NyApp loads the modules it also gives the login screens their [AppInfo].
 */
@AutoService(ModuleProvider::class)
class LoginModule : LocaleProvider {

    private val session = MemberSession()

    init {
        LoginComponentProvider.loginComponent = AppInfo(
            AppConfig.getShopId(),
            AppConfig.getVersionName(),
            SharedPrefsStore(),
            FacebookLoginManagerHolder.getInstance()
        )
    }

    override fun applyLocale(base: Context) {
        base.applyAppLocale2()
    }

    override fun getLocaleTag(): String = LocaleProviderImpl(AppContextHolder.appContext).getLocaleTag()

    override fun getLocaleConfig(): UserSession = session

    /** The signed-in member's session, kept in the member preferences ("com.login.member.*"). */
    private class MemberSession : UserSession {

        override fun getUserId(): String = AppConfig.getMemberId().takeIf { it >= 0 }?.toString() ?: ""

        @Deprecated("isMember or isLoggedIn")
        override fun isGuest(): Boolean = !isLoggedIn()

        override fun isMember(): Boolean = isLoggedIn()

        /** A member whose sign-in gave an access token. */
        override fun isVerified(): Boolean = isLoggedIn() && getToken().isNotEmpty()

        override fun getToken(): String = AppConfig.getAccessToken()

        override fun getAccountName(): String =
            PreferenceManager.getDefaultSharedPreferences(AppContextHolder.appContext)
                .getString("com.login.member.fullname", null) ?: ""

        override fun startLogin(context: Context) {
            val intent = Intent(context, getLoginClass())
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** Signs the member out: the stored session and the web session's cookies are removed. */
        override fun logout() {
            clearSession()
            CookieManager.getInstance().removeAllCookies(null)
        }

        override fun isLoggedIn(): Boolean = AppConfig.isLoggedIn()

        override fun getLoginClass(): Class<*> = LoginMainActivity::class.java

        /** Removes the member's stored data ("com.login.member.*" and the auth cookie value). */
        override fun clearSession() {
            val context = AppContextHolder.appContext
            clearMember(AccountManager.getInstance(context).preferences, true)
            clearMember(PreferenceManager.getDefaultSharedPreferences(context), false)
            LoginState.isLoggedIn = false
        }

        /** Brings the kept login flag in line with the stored member data. */
        override fun refresh() {
            LoginState.isLoggedIn = isLoggedIn()
        }

        /** Member-only functions need a signed-in member. */
        override fun hasPermission(): Boolean = isLoggedIn()

        private fun clearMember(preferences: android.content.SharedPreferences, withAuth: Boolean) {
            val keys = preferences.all.keys.filter {
                it.startsWith("com.login.member.") || (withAuth && it == "com.torlanix.cookie.auth")
            }
            val editor = preferences.edit()
            keys.forEach { editor.remove(it) }
            editor.apply()
        }
    }
}
