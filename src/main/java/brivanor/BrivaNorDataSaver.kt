package brivanor

import android.content.Context

/**
 * Keeps member zone state in the member zone's preferences: here, that the member has just reset
 * their password from the member zone.
 */
class BrivaNorDataSaver(context: Context) {

    private val prefs = context.applicationContext
        .getSharedPreferences("com.torlanix.brivanor.v2.memberzonedatasaver.memberzonedata", Context.MODE_PRIVATE)

    fun setResetPasswordFlag(isReset: Boolean) {
        prefs.edit().putBoolean("com.torlanix.brivanor.v2.memberzonedatasaver.resetpasswordflag", isReset).apply()
    }
}
