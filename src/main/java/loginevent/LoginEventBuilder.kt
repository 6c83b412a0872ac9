package loginevent

import android.content.Context
import adtrack.AdTrackManager
import app.prefs.BooleanPreference
import app.prefs.PreferenceValue
import app.properties.ConfigProperty

/**
 * Where a login or registration started from, sent along with it so the shop can credit the
 * source: the event the member came through (its id, type, name and label), the tracking channel,
 * source and tag of that entry, and the referrer recorded by [AdTrackManager]. [build] (or
 * [prepare]) reads what is stored at that moment; an entry older than [VALID_PERIOD_MILLIS] no
 * longer counts and gives nulls. The login flow resets the stored state of the event the member
 * went through (whether it started, the tries, its type and source, when) once a login succeeds.
 */
class LoginEventBuilder(context: Context) {

    private val appContext = context.applicationContext ?: context
    private val values = HashMap<String, String?>()
    private var referrer: String? = null
    private val state = appContext.getSharedPreferences(STATE_PREFS_NAME, Context.MODE_PRIVATE)

    @JvmField
    val started = BooleanPreference(state, false)

    @JvmField
    val count = PreferenceValue(state, 0)

    @JvmField
    val typeId = PreferenceValue(state, -1)

    @JvmField
    val sourceId = PreferenceValue(state, -1)

    @JvmField
    val timestamp = PreferenceValue(state, 0L)

    /** Reads the stored login source into this event. */
    fun build(): LoginEventBuilder {
        values.clear()
        val prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val time = prefs.getLong(KEY_TIME, -1L)
        if (time != -1L && System.currentTimeMillis() - time < VALID_PERIOD_MILLIS) {
            for (key in KEYS) {
                values[key] = prefs.getString(key, null)
            }
        }
        val adTrack = AdTrackManager(appContext)
        referrer = if (adTrack.hasAdTrackId() && adTrack.isAdTrackIdValid()) adTrack.getAdTrackId() else null
        return this
    }

    /** Same as [build], for the logins that start outside the login page (third-party tokens). */
    fun prepare(): LoginEventBuilder = build()

    fun getId(): String? = values[KEY_EVENT_ID]

    fun getType(): String? = values[KEY_EVENT_TYPE]

    fun getName(): String? = values[KEY_EVENT_NAME]

    fun getLabel(): String? = values[KEY_EVENT_LABEL]

    fun getChannelId(): String? = values[KEY_CHANNEL_ID]

    fun getSourceId(): String? = values[KEY_SOURCE_ID]

    fun getTrackingTag(): String? = values[KEY_TRACKING_TAG]

    fun getReferrer(): String? = referrer

    companion object {
        private const val PREFS_NAME = "com.torlanix.login.event"
        private const val STATE_PREFS_NAME = "com.torlanix.member.login.event"
        private const val KEY_TIME = "login.event.time"
        private const val KEY_EVENT_ID = "login.event.id"
        private const val KEY_EVENT_TYPE = "login.event.type"
        private const val KEY_EVENT_NAME = "login.event.name"
        private const val KEY_EVENT_LABEL = "login.event.label"
        private const val KEY_CHANNEL_ID = "login.event.channelId"
        private const val KEY_SOURCE_ID = "login.event.sourceId"
        private const val KEY_TRACKING_TAG = "login.event.trackingTag"
        private val KEYS = listOf(
            KEY_EVENT_ID, KEY_EVENT_TYPE, KEY_EVENT_NAME, KEY_EVENT_LABEL,
            KEY_CHANNEL_ID, KEY_SOURCE_ID, KEY_TRACKING_TAG
        )

        /** The names the five state values are stored under, in the order started, count, typeId, sourceId, timestamp. */
        @JvmField
        val delegatedProperties: Array<ConfigProperty> = arrayOf(
            ConfigProperty("started"),
            ConfigProperty("count"),
            ConfigProperty("typeId"),
            ConfigProperty("sourceId"),
            ConfigProperty("timestamp"),
        )

        /** A stored login source counts for one day. */
        const val VALID_PERIOD_MILLIS = 24L * 60 * 60 * 1000
    }
}
