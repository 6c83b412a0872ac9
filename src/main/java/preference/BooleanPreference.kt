package preference

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property stored in [SharedPreferences] under [keyValue]: reads give the stored value or, when
 * the key is absent, the default from [defaultValueProvider] (asked at each such read); writes are
 * committed at once with [PreferenceSyncMode.SYNC] or applied in the background with
 * [PreferenceSyncMode.ASYNC]. Boolean, String, Int, Long, Float and string sets are stored as such.
 */
class BooleanPreference<T>(
    private val preferences: SharedPreferences,
    private val keyValue: String,
    private val defaultValueProvider: () -> T,
    private val syncMode: PreferenceSyncMode = PreferenceSyncMode.ASYNC,
) : ReadWriteProperty<Any?, T> {

    constructor(
        preferences: SharedPreferences,
        keyValue: String,
        defaultValue: T,
        syncMode: PreferenceSyncMode = PreferenceSyncMode.ASYNC,
    ) : this(preferences, keyValue, { defaultValue }, syncMode)

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val defaultValue = defaultValueProvider()
        if (!preferences.contains(keyValue)) return defaultValue
        return when (defaultValue) {
            null -> preferences.all[keyValue].let { if (it is Set<*>) it.toSet() else it }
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
        if (syncMode == PreferenceSyncMode.SYNC) {
            editor.commit()
        } else {
            editor.apply()
        }
    }
}
