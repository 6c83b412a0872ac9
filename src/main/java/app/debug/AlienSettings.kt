/*
 * Keeps three debug settings (an alien mode switch, its language and its region) in a private
 * shared-preferences file named alien_settings, each read and written through a BooleanPreference
 * delegate with its own key and default.
 */
package app.debug

import android.content.Context
import android.content.SharedPreferences
import preference.BooleanPreference

class AlienSettings(context: Context) {
    /**
     * Declared before the delegates because their initializers read preferences, which opens the
     * file while the object is being constructed.
     */
    private val preferencesLazy = lazy { context.getSharedPreferences("alien_settings", Context.MODE_PRIVATE) }
    val preferences: SharedPreferences get() = preferencesLazy.value

    var isAlienModeEnable: Boolean by BooleanPreference(
        preferences = this.preferences,
        keyValue = "com.torlanix.app.alien.toggle",
        defaultValue = false
    )

    var alienLanguage: String by BooleanPreference(
        preferences = this.preferences,
        keyValue = "com.torlanix.app.alien.lang",
        defaultValue = "kok"
    )

    var alienRegion: String by BooleanPreference(
        preferences = preferences,
        keyValue = "com.torlanix.app.alien.region",
        defaultValue = "IN"
    )
}
