package app.member

import android.content.Context
import app.prefs.BooleanPreference
import app.prefs.PreferenceValue
import app.properties.ConfigProperty

/**
 * The stored state of the login event a member is going through (started from a campaign or a
 * link): whether it started, how many tries, its type and source, and when it started. The login
 * flow resets it once a login succeeds.
 */
class LoginEventBuilder(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmField
    val started = BooleanPreference(prefs, false)

    @JvmField
    val count = PreferenceValue(prefs, 0)

    @JvmField
    val typeId = PreferenceValue(prefs, -1)

    @JvmField
    val sourceId = PreferenceValue(prefs, -1)

    @JvmField
    val timestamp = PreferenceValue(prefs, 0L)

    companion object {
        private const val PREFS_NAME = "com.torlanix.member.login.event"

        /** The names the five values are stored under, in the order started, count, typeId, sourceId, timestamp. */
        @JvmField
        val delegatedProperties: Array<ConfigProperty> = arrayOf(
            ConfigProperty("started"),
            ConfigProperty("count"),
            ConfigProperty("typeId"),
            ConfigProperty("sourceId"),
            ConfigProperty("timestamp"),
        )
    }
}
