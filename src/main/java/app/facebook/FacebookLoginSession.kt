package app.facebook

import com.facebook.CallbackManager
import login.FbLoginListener

/**
 * One Facebook login of the login screen: who is told how it goes, the callback manager the
 * Facebook login result arrives through, the token tracker, and the token it got.
 */
class FacebookLoginSession(val callbackManager: CallbackManager) {
    var callback: FbLoginListener? = null
    var tracker: FacebookLoginTracker? = null

    /** The access token of the last successful Facebook login; null before one. */
    var accessToken: String? = null

    companion object {
        /** The Facebook permissions the login asks for. */
        val readPermissions: List<String> = listOf("public_profile", "email")
    }
}
