package preference

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property stored in [SharedPreferences] under [keyValue]: reads give the stored value or
 * [defaultValue] when the key is absent, writes store it at once. Boolean, String, Int, Long,
 * Float and string sets are stored as such.
 */
class BooleanPreference<T>(
    private val preferences: SharedPreferences,
    private val keyValue: String,
    private val defaultValue: T,
) : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (!preferences.contains(keyValue)) return defaultValue
        return when (defaultValue) {
            is Boolean -> preferences.getBoolean(keyValue, defaultValue)
            is String -> preferences.getString(keyValue, defaultValue)
            is Int -> preferences.getInt(keyValue, defaultValue)
            is Long -> preferences.getLong(keyValue, defaultValue)
            is Float -> preferences.getFloat(keyValue, defaultValue)
            is Set<*> -> preferences.getStringSet(keyValue, defaultValue as Set<String>)?.toSet()
            else -> throw IllegalArgumentException("Unsupported preference type for $keyValue")
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = preferences.edit()
        when (value) {
            null -> editor.remove(keyValue)
            is Boolean -> editor.putBoolean(keyValue, value)
            is String -> editor.putString(keyValue, value)
            is Int -> editor.putInt(keyValue, value)
            is Long -> editor.putLong(keyValue, value)
            is Float -> editor.putFloat(keyValue, value)
            is Set<*> -> editor.putStringSet(keyValue, HashSet(value as Set<String>))
            else -> throw IllegalArgumentException("Unsupported preference type for $keyValue")
        }
        editor.apply()
    }
}
