package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's own stored settings (the adult-content censor's version, expiry and whether it may
 * be dismissed; whether the "rate this app" prompt is off), in the app's shared preferences.
 */
class AppPreferences private constructor(context: Context) {

    @JvmField
    val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    val prefs: SharedPreferences
        get() = preferences

    /** Whether the "rate this app" prompt is turned off; it is on unless stored otherwise. */
    val isAppRaterDisabled: Boolean
        get() = preferences.getBoolean(KEY_APP_RATER_DISABLED, false)

    companion object {
        private const val PREF_NAME = "com.torlanix.shared.preference"
        private const val KEY_APP_RATER_DISABLED = "com.torlanix.apprater.disabled"

        @Volatile
        private var instance: AppPreferences? = null

        @JvmStatic
        fun getInstance(context: Context): AppPreferences =
            instance ?: synchronized(this) {
                instance ?: AppPreferences(context).also { instance = it }
            }

        @JvmStatic
        fun forContext(context: Context): AppPreferences = getInstance(context)
    }
}
