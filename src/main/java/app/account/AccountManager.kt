package app.account

import android.content.Context
import android.content.SharedPreferences

/**
 * The member's login on this device, kept in the app's shared preferences: the logged-in
 * account (its member code, [cachedAccount]) and the auth tokens the servers handed out.
 */
class AccountManager private constructor(context: Context) {

    /** The application whose preferences these are. */
    private val application: Context = context.applicationContext

    @JvmField
    val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /** The member code of the logged-in member; null when no member is logged in. */
    val cachedAccount: String?
        get() = preferences.getString(KEY_MEMBER_CODE, null)?.takeIf { it.isNotEmpty() }

    /** The auth token of the member's session, or null. */
    fun getAuth(): String? = preferences.getString(KEY_AUTH, null)

    /** Keeps the device's uAUTH token (given when the push token is registered). */
    fun saveUAUTH(uAuth: String?) {
        preferences.edit().putString(KEY_UAUTH, uAuth).apply()
    }

    companion object {
        private const val PREF_NAME = "com.torlanix.shared.preference"
        private const val KEY_MEMBER_CODE = "com.login.member.member.code"
        private const val KEY_AUTH = "com.torlanix.cookie.auth"
        private const val KEY_UAUTH = "com.torlanix.cookie.uauth"

        @Volatile
        private var instance: AccountManager? = null

        /** The manager of [context]'s application (a new application, as each test run has, gets its own). */
        @JvmStatic
        fun getInstance(context: Context): AccountManager =
            instance?.takeIf { it.application === context.applicationContext } ?: synchronized(this) {
                instance?.takeIf { it.application === context.applicationContext }
                    ?: AccountManager(context).also { instance = it }
            }

        @JvmStatic
        fun from(context: Context): AccountManager = getInstance(context)
    }
}
