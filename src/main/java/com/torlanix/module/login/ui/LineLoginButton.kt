package com.torlanix.module.login.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import app.clicks.ClickDispatcher
import com.linecorp.linesdk.LoginDelegate
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import linedelegate.LineLoginDelegate

/**
 * The LINE login button of the login screen: a click runs the screen's own click listener, then
 * starts the LINE login for the channel from the host fragment; the result comes back through the
 * login delegate, which tells the listeners added here.
 */
class LineLoginButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var fragment: Fragment? = null
    private var channelId: String? = null
    private var authenticationParams = LineAuthenticationParams.Builder().build()
    private var loginDelegate: LoginDelegate? = null
    private var externalClickListener: OnClickListener? = null

    /** Whether Google Play services are available on the device, as the host found. */
    var isGoogleServiceAvailable: Boolean = false

    init {
        super.setOnClickListener(ClickDispatcher(button = this))
    }

    /** The fragment the LINE login is started from, so its result reaches that fragment. */
    fun setFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    fun setChannelId(channelId: String) {
        this.channelId = channelId
    }

    fun setAuthenticationParams(params: LineAuthenticationParams) {
        authenticationParams = params
    }

    fun setLoginDelegate(loginDelegate: LoginDelegate) {
        this.loginDelegate = loginDelegate
    }

    /** Adds a listener of the login results; the login delegate must be set first. */
    fun addLoginListener(listener: LoginListener) {
        val delegate = checkNotNull(loginDelegate) { "setLoginDelegate must be called before addLoginListener" }
        (delegate as LineLoginDelegate).addLoginListener(listener)
    }

    /** The listener runs on a click before the LINE login starts. */
    override fun setOnClickListener(listener: OnClickListener?) {
        externalClickListener = listener
    }

    private fun startLogin() {
        val host = checkNotNull(fragment) { "setFragment must be called before the button is clicked" }
        val intent = LineLoginApi.getLoginIntent(context, checkNotNull(channelId), authenticationParams)
        try {
            host.startActivityForResult(intent, LineLoginDelegate.REQUEST_CODE)
        } catch (e: ActivityNotFoundException) {
            // No LINE login to start: the delegate reports it to the listeners as a failed login.
            loginDelegate?.onActivityResult(LineLoginDelegate.REQUEST_CODE, Activity.RESULT_FIRST_USER, null)
        }
    }

    companion object {
        /** A click on [button] ([view]): the screen's own listener first, then the LINE login. */
        @JvmStatic
        fun onLoginButtonClick(button: LineLoginButton, view: View) {
            button.externalClickListener?.onClick(view)
            button.startLogin()
        }
    }
}
