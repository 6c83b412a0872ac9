/*
 * Keeps one preference through BooleanPreference, backed by a SharedPreferences file that is
 * opened only on first access.
 */
package app.cms

import android.content.Context
import preference.BooleanPreference

class ExternalBrowserPrefs(context: Context) {

    private val prefs by lazy {
        context.getSharedPreferences("com.torlanix.externalBrowserList", 0)
    }

    private var externalBrowserListPrefs by BooleanPreference(
        prefs,
        "com.torlanix.externalBrowserList.key",
        ""
    )
}
