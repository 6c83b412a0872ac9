package com.torlanix.module.login.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment
import app.clicks.ClickDispatcher
import com.linecorp.linesdk.LoginDelegate
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.auth.LineAuthenticationParams
import linedelegate.LineLoginDelegate

/**
 * The LINE login button of the login screen: a tap starts the LINE login of the shop's channel from
 * [setFragment]'s fragment; the result comes back through the [LoginDelegate] to the listeners.
 */
class LineLoginButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : LoginAppButton(context, attrs, defStyleAttr) {

    private var fragment: Fragment? = null
    private var channelId: String? = null
    private var authenticationParams: LineAuthenticationParams? = null
    private var loginDelegate: LoginDelegate? = null
    private val loginListeners = ArrayList<LoginListener>()

    /** Whether Google Play services can be used by the login. */
    var isGoogleServiceAvailable: Boolean = false

    init {
        setOnClickListener(ClickDispatcher(this))
    }

    fun setFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    fun setChannelId(channelId: String) {
        this.channelId = channelId
    }

    fun setAuthenticationParams(params: LineAuthenticationParams) {
        authenticationParams = params
    }

    fun setLoginDelegate(delegate: LoginDelegate) {
        loginDelegate = delegate
    }

    fun addLoginListener(listener: LoginListener) {
        loginListeners.add(listener)
    }

    companion object {
        private const val AUTHORIZE_URL = "https://access.line.me/oauth2/v2.1/authorize"

        /**
         * Starts the LINE login for [button]: without a fragment or channel id nothing happens. The
         * button's listeners are handed to its delegate first, so they hear the result.
         */
        @JvmStatic
        fun onLoginButtonClick(button: LineLoginButton, view: View) {
            val fragment = button.fragment ?: return
            val channelId = button.channelId ?: return
            (button.loginDelegate as? LineLoginDelegate)?.let { delegate ->
                button.loginListeners.forEach { listener ->
                    delegate.removeLoginListener(listener)
                    delegate.addLoginListener(listener)
                }
            }
            val params = button.authenticationParams
            val uri = Uri.parse(AUTHORIZE_URL).buildUpon()
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("client_id", channelId)
                .appendQueryParameter("scope", params?.scopes.orEmpty().joinToString(" ") { it.code })
                .apply { params?.botPrompt?.let { appendQueryParameter("bot_prompt", it.name) } }
                .build()
            fragment.startActivityForResult(Intent(Intent.ACTION_VIEW, uri), LineLoginDelegate.REQUEST_CODE)
        }
    }
}
