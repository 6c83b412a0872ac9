package adtrack

import android.content.Context
import android.content.SharedPreferences
import app.dispatch.AppContextHolder

/**
 * Remembers where the member came from (a push code, "ref" for a referral link, "direct"...) and
 * when; the pay pages send it to the shop's web pages as the "trace-fr" cookie.
 */
class AdTrackManager(context: Context?) {

    @JvmField
    val preferences: SharedPreferences =
        (context?.applicationContext ?: AppContextHolder.appContext)
            .getSharedPreferences("AdTrackingHelper", Context.MODE_PRIVATE)

    /** Records [source] as where the member came from, now. */
    fun track(source: String) {
        setAdTrackId(source)
    }

    fun setAdTrackId(source: String) {
        preferences.edit()
            .putString(KEY_SOURCE, source)
            .putLong(KEY_TIME, System.currentTimeMillis())
            .apply()
    }

    fun hasAdTrackId(): Boolean = preferences.getString(KEY_SOURCE, null) != null

    /** The recorded source, or an empty string when none is. */
    fun getAdTrackId(): String = preferences.getString(KEY_SOURCE, null).orEmpty()

    /** The recorded source, as the cookie value. */
    fun getCookie(): String = getAdTrackId()

    /** Whether the source was recorded less than [VALID_PERIOD_MILLIS] ago. */
    fun isAdTrackIdValid(): Boolean {
        val time = preferences.getLong(KEY_TIME, -1L)
        return time != -1L && System.currentTimeMillis() - time < VALID_PERIOD_MILLIS
    }

    companion object {
        private const val KEY_SOURCE = "AdTrackingHelper.key"
        private const val KEY_TIME = "AdTrackingHelper.timekey"

        /** A recorded source counts for one day. */
        const val VALID_PERIOD_MILLIS = 24L * 60 * 60 * 1000
    }
}
