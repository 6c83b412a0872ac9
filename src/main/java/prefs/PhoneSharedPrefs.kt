package prefs

import android.content.SharedPreferences

/**
 * The preferences kept on the phone for the current member, as held by
 * [app.util2.SharedPrefsHolder].
 */
class PhoneSharedPrefs(val preferences: SharedPreferences)
