package datasaver

import android.content.Context
import com.google.gson.Gson

/**
 * The member zone's saved data: JSON strings kept in the member zone preferences file, read back
 * into their model classes.
 */
class MemberZoneDataSaver(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The string saved under [key], or null when none was saved. */
    fun read(key: String): String? = prefs.getString(key, null)

    /** Saves [value] as JSON under [key]. */
    fun save(key: String, value: Any?) {
        prefs.edit().putString(key, Gson().toJson(value)).apply()
    }

    /** Parses [json] into a [type]. */
    fun <T> fromJson(json: String?, type: Class<T>): T = Gson().fromJson(json, type)

    companion object {
        const val PREFS_NAME = "com.torlanix.brivanor.v2.memberzonedatasaver.memberzonedata"
    }
}
