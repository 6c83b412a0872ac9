package app.dispatch

import android.content.SharedPreferences

/**
 * Writes single values to SharedPreferences.
 */
object PreferenceUtil {

    /** Stores [value] under [key] and applies the change. */
    @JvmStatic
    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}

/** Stores [value] under [key] and applies the change. */
fun SharedPreferences.editPutBoolean(key: String, value: Boolean) {
    PreferenceUtil.putBoolean(this, key, value)
}
