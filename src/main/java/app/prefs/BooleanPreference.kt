package app.prefs

import android.content.SharedPreferences

/**
 * A Boolean kept in [prefs]; see [PreferenceValue].
 */
class BooleanPreference(prefs: SharedPreferences, defaultValue: Boolean) :
    PreferenceValue<Boolean>(prefs, defaultValue)
