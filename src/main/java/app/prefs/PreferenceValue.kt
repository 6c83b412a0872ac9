package app.prefs

import android.content.SharedPreferences
import app.properties.ConfigProperty

/**
 * A value kept in [prefs] under the name of the property it is read and written through;
 * [defaultValue] when none is stored. Holds Boolean, Int, Long or String values.
 */
open class PreferenceValue<T>(
    private val prefs: SharedPreferences,
    private val defaultValue: T,
) {
    @Suppress("UNCHECKED_CAST")
    fun getValue(thisRef: Any?, property: ConfigProperty): T = when (defaultValue) {
        is Boolean -> prefs.getBoolean(property.name, defaultValue) as T
        is Int -> prefs.getInt(property.name, defaultValue) as T
        is Long -> prefs.getLong(property.name, defaultValue) as T
        else -> (prefs.getString(property.name, defaultValue as String?) ?: defaultValue) as T
    }

    fun setValue(thisRef: Any?, property: ConfigProperty, value: T) {
        val editor = prefs.edit()
        when (value) {
            is Boolean -> editor.putBoolean(property.name, value)
            is Int -> editor.putInt(property.name, value)
            is Long -> editor.putLong(property.name, value)
            else -> editor.putString(property.name, value as String?)
        }
        editor.apply()
    }
}
