/*
 * Keeps one Boolean preference, defaulting to false, in a SharedPreferences file opened only on
 * first access.
 */
package app.cms

import android.content.Context
import preference.BooleanPreference

class BackInStockPrefs(private val context: Context) {

    private val prefs by lazy {
        context.getSharedPreferences("com.torlanix.appsetting.key", 0)
    }

    private var isEnableBackInStockAlert by BooleanPreference(
        prefs, "com.torlanix.appsetting.isenablebackinstock.key", false
    )
}
