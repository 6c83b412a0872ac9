package app.update

import android.content.Context
import android.content.SharedPreferences
import kotlin.reflect.KProperty
import preference.BooleanPreference

/**
 * What the app knows about its updates, kept in its own preferences: the newest version the
 * store reported, when that was last checked (epoch seconds), and whether an update is available.
 */
class AppUpdatePreferences private constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("com.torlanix.app.update", Context.MODE_PRIVATE)

    @JvmField
    val latestVersionDelegate = BooleanPreference(preferences, "latest_version", "")

    @JvmField
    val lastCheckTimeDelegate = BooleanPreference(preferences, "last_check_time", 0L)

    @JvmField
    val updateAvailableDelegate = BooleanPreference(preferences, "update_available", false)

    var latestVersion: String by latestVersionDelegate

    var lastCheckTime: Long by lastCheckTimeDelegate

    var updateAvailable: Boolean by updateAvailableDelegate

    companion object {
        /** The stored properties in declaration order, for Java readers of the delegates. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(
            AppUpdatePreferences::latestVersion,
            AppUpdatePreferences::lastCheckTime,
            AppUpdatePreferences::updateAvailable,
        )

        @Volatile
        private var instance: AppUpdatePreferences? = null

        fun getInstance(context: Context): AppUpdatePreferences =
            instance ?: synchronized(this) {
                instance ?: AppUpdatePreferences(context.applicationContext).also { instance = it }
            }
    }
}
