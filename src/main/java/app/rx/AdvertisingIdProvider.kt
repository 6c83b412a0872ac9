package app.rx

import android.content.Context
import tracking.TrackerProvider
import java.util.UUID

/**
 * The device's advertising id for analytics and push registration. Google Play services'
 * advertising id client is not on the classpath, so the id is a random one made once per install
 * and kept in the app's preferences.
 */
class AdvertisingIdProvider(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** Fetches the id; may block on first use, so callers run it off the main thread. */
    inner class Wrapper {
        fun fetchAdvertisingId(): String {
            prefs.getString(KEY_ID, null)?.let { return it }
            val id = UUID.randomUUID().toString()
            prefs.edit().putString(KEY_ID, id).apply()
            return id
        }
    }

    val wrapper = Wrapper()

    /** True when the id differs from the one last reported with the push registration. */
    val isAdIdNeedUpdate: Boolean
        get() = getAdvertisingId() != prefs.getString(KEY_REPORTED_ID, null)

    /** Records the current id as reported, after the push registration sent it. */
    fun removeUpdateAndWriteFlag() {
        prefs.edit().putString(KEY_REPORTED_ID, getAdvertisingId()).apply()
    }

    /** The tracker the advertising id is reported to; set by NyApp at start. */
    var trackerProvider: TrackerProvider? = null

    /** The id fetched so far, or "" before the first fetch. */
    fun getAdvertisingId(): String = prefs.getString(KEY_ID, null) ?: ""

    val advertisingId: String
        @JvmName("currentAdvertisingId") get() = getAdvertisingId()

    companion object {
        private const val PREFS_NAME = "com.torlanix.advertising"
        private const val KEY_ID = "advertising_id"
        private const val KEY_REPORTED_ID = "advertising_id_reported"

        /** Set once by the application at start. */
        @get:JvmName("peekInstance")
        @JvmStatic
        var instance: AdvertisingIdProvider? = null

        @JvmStatic
        fun getInstance(): AdvertisingIdProvider = instance!!
    }
}
