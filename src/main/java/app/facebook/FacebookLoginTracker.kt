package app.facebook

import com.facebook.AccessToken
import com.facebook.AccessTokenTracker

/**
 * Follows the Facebook access token after a login started from the login screen, so the
 * [session] keeps the current one.
 */
class FacebookLoginTracker(private val session: FacebookLoginSession) : AccessTokenTracker() {
    override fun onCurrentAccessTokenChanged(oldAccessToken: AccessToken?, currentAccessToken: AccessToken?) {
        session.accessToken = currentAccessToken?.token
    }
}
