package observers

import androidx.lifecycle.Observer
import app.nav.AppNavigator
import app.api3.ApiUrls
import com.torlanix.module.login.fragments.IndependentThirdPartyLoginWebFragment
import com.torlanix.module.login.fragments.TrackingLoginBody
import com.torlanix.module.login.fragments.handleError
import com.torlanix.module.login.fragments.handleThirdPartyLoginNewRegisteredEvent
import com.torlanix.module.login.fragments.handleThirdPartyLoginNewRegisteredState
import com.torlanix.module.login.fragments.handleThirdPartyLoginResult
import loginflow.LoginResult

/**
 * One observer class for the third-party login web page's five answers; kind 0 the server's
 * message, 1 a new member's sign-up, 2 the login, 3 whether it made a new member, 4 a help request.
 */
class LoginStateObserver(private val fragment: IndependentThirdPartyLoginWebFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> fragment.handleError(value as String?)
            1 -> fragment.handleThirdPartyLoginNewRegisteredEvent(value as TrackingLoginBody)
            2 -> fragment.handleThirdPartyLoginResult(value as LoginResult)
            3 -> fragment.handleThirdPartyLoginNewRegisteredState(value == true)
            else -> if (value == true) AppNavigator.startWebViewWithControls(fragment.context, ApiUrls.getCustomerServiceUrl(), false)
        }
    }
}
