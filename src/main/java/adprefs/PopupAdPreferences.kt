package adprefs

import android.content.Context
import android.content.SharedPreferences

/**
 * What the app remembers about the shop's pop-up ad: the id of the ad shown last, when it was
 * shown and how many more times it may be shown.
 */
class PopupAdPreferences private constructor(private val preferences: SharedPreferences) {

    fun sharedPreferences(): SharedPreferences = preferences

    var lastShownAdId: String
        get() = preferences.getString(KEY_LAST_AD_ID, "") ?: ""
        set(value) {
            preferences.edit().putString(KEY_LAST_AD_ID, value).commit()
        }

    var remainingShowCount: Int
        get() = preferences.getInt(KEY_REMAINING_COUNT, 0)
        set(value) {
            preferences.edit().putInt(KEY_REMAINING_COUNT, value).commit()
        }

    companion object {
        private const val PREFS_NAME = "com.torlanix.shareprefs.popup.ad"
        private const val KEY_LAST_AD_ID = "com.torlanix.shareprefs.popup.ad.last.id"
        private const val KEY_REMAINING_COUNT = "com.torlanix.shareprefs.popup.ad.remaining.count"

        @JvmStatic
        fun from(context: Context): PopupAdPreferences =
            PopupAdPreferences(context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE))
    }
}
