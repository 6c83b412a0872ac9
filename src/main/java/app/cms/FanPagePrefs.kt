/*
 * Keeps one Boolean preference, defaulting to false, in a SharedPreferences file opened only on
 * first access.
 */
package app.cms

import android.content.Context
import preference.BooleanPreference

class FanPagePrefs(context: Context) {

    private val prefs by lazy {
        context.getSharedPreferences("com.torlanix.fb_fanpage_status", 0)
    }

    private var isFBFanPageWebView by BooleanPreference(
        prefs, "com.torlanix.fb_fanpage_iswebview", false
    )
}
