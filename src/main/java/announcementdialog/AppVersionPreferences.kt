package announcementdialog

import android.content.Context
import android.content.SharedPreferences
import app.cms.AppConfig

/**
 * The [AppVersionStore] kept in the app's shared preferences: the version name that last passed
 * the forced-logout check.
 */
class AppVersionPreferences(context: Context) : AppVersionStore {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * The version recorded last; an install that has recorded none has run no older version, so
     * its own version stands for it.
     */
    override fun getLastVersionName(): String? = preferences.getString(KEY_LAST_VERSION_NAME, null) ?: AppConfig.getAppVersionName()

    /** Records [versionName] as the version that ran last. */
    fun saveLastVersionName(versionName: String?) {
        preferences.edit().putString(KEY_LAST_VERSION_NAME, versionName).apply()
    }

    companion object {
        private const val PREF_NAME = "com.torlanix.shared.preference"
        private const val KEY_LAST_VERSION_NAME = "lastAppVersionName"
    }
}
