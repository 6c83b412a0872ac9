package app.settings

import android.content.Context
import android.content.SharedPreferences

/**
 * The shop's app build outside Google Play, as the welcome page last loaded it: its version, when
 * it was updated, and whether this shop's app is distributed outside Google Play.
 */
class NonGooglePlaySettings private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("com.torlanix.nongoogleplay.settings", Context.MODE_PRIVATE)

    var appVersion: String?
        get() = prefs.getString(KEY_APP_VERSION, null)
        set(value) = prefs.edit().putString(KEY_APP_VERSION, value).apply()

    var updateTime: String?
        get() = prefs.getString(KEY_UPDATE_TIME, null)
        set(value) = prefs.edit().putString(KEY_UPDATE_TIME, value).apply()

    var isNonGooglePlay: Boolean
        get() = prefs.getBoolean(KEY_IS_NON_GOOGLE_PLAY, false)
        set(value) = prefs.edit().putBoolean(KEY_IS_NON_GOOGLE_PLAY, value).apply()

    companion object {
        private const val KEY_APP_VERSION = "com.torlanix.nongoogleplay.app.version"
        private const val KEY_UPDATE_TIME = "com.torlanix.nongoogleplay.update.time"
        private const val KEY_IS_NON_GOOGLE_PLAY = "com.torlanix.nongoogleplay.is.non.google.play"

        @Volatile
        private var instance: NonGooglePlaySettings? = null

        @JvmStatic
        fun getInstance(context: Context): NonGooglePlaySettings = instance ?: synchronized(this) {
            instance ?: NonGooglePlaySettings(context.applicationContext ?: context).also { instance = it }
        }
    }
}
