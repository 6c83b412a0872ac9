package tracking

import android.content.Context
import android.content.SharedPreferences

/**
 * Where the order-reminder bar keeps its state (SharedPreferences). NyApp calls [init] with the
 * application once at start.
 */
class ReminderState private constructor() {

    /** The reminder bar's stored state; null before [init]. */
    var preferences: SharedPreferences? = null
        private set

    fun init(context: Context) {
        preferences = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    companion object {
        private const val PREFS_NAME = "com.torlanix.order.reminder"

        @Volatile
        private var instance: ReminderState? = null

        @JvmStatic
        fun getInstance(): ReminderState =
            instance ?: synchronized(this) {
                instance ?: ReminderState().also { instance = it }
            }
    }
}
