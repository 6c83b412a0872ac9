package login

import android.content.Context
import android.content.SharedPreferences

/**
 * Whether a member is logged in, kept in SharedPreferences so it survives restarts. NyApp calls
 * [init] once at start.
 */
object LoginState {

    private const val PREFS_NAME = "com.torlanix.login.state"
    private const val KEY_LOGGED_IN = "is_logged_in"

    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /** False before [init] or when no login was stored. */
    var isLoggedIn: Boolean
        get() = prefs?.getBoolean(KEY_LOGGED_IN, false) ?: false
        set(value) {
            prefs?.edit()?.putBoolean(KEY_LOGGED_IN, value)?.apply()
        }
}
