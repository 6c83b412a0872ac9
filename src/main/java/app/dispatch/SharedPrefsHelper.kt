package app.dispatch

import android.content.Context

/**
 * Remembers when this install last registered its push token with the shop.
 */
class SharedPrefsHelper private constructor() {

    private val prefs = AppContextHolder.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /** Stores the time of a successful push registration. */
    fun recordRegister() {
        prefs.edit().putLong(KEY_REGISTER_TIME, System.currentTimeMillis()).apply()
    }

    companion object {
        private const val PREF_NAME = "com.torlanix.gcm.register"
        private const val KEY_REGISTER_TIME = "com.torlanix.gcm.register.time"

        @Volatile
        private var instance: SharedPrefsHelper? = null

        @JvmStatic
        fun getInstance(): SharedPrefsHelper = instance ?: synchronized(this) {
            instance ?: SharedPrefsHelper().also { instance = it }
        }
    }
}
