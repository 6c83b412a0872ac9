package facebook

import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import app.facebook.FacebookLoginSession

/**
 * Holds the Facebook login objects for the whole app. The Facebook SDK must be initialised before
 * either is first read, so both are made on first use.
 */
class FacebookLoginManagerHolder private constructor() {

    val callbackManager: CallbackManager by lazy { CallbackManager.Factory.create() }

    val loginManager: LoginManager
        get() = LoginManager.getInstance()

    /** The Facebook login session of the login screen. */
    val session: FacebookLoginSession by lazy { FacebookLoginSession(callbackManager) }

    /** The access token of the last Facebook login; empty when there is none. */
    val accessToken: String
        get() = session.accessToken ?: ""

    /** The Graph API host the app's own Facebook REST calls go to. */
    val graphApiDomain: String
        get() = "graph." + FacebookSdk.getGraphDomain()

    companion object {
        @Volatile
        private var instance: FacebookLoginManagerHolder? = null

        @JvmStatic
        fun getInstance(): FacebookLoginManagerHolder =
            instance ?: synchronized(this) {
                instance ?: FacebookLoginManagerHolder().also { instance = it }
            }

        /** The Facebook component of the app: the shared holder. */
        @JvmStatic
        fun getComponent(): FacebookLoginManagerHolder = getInstance()
    }
}
