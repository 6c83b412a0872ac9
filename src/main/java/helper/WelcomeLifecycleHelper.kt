package helper

import android.app.Activity
import android.provider.Settings
import app.security.StateEvent
import java.io.File

/**
 * The launch screen's device check: whether USB debugging is switched on and whether the device
 * is rooted (an `su` binary on the system paths). It hands the outcome, a [StateEvent], to the
 * given handler, which goes on with the launch or shows the alerts.
 */
class WelcomeLifecycleHelper(private val activity: Activity) {

    fun execute(handler: (Any?) -> Any?) {
        val usbDebugging = Settings.Global.getInt(activity.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1
        val rooted = SU_PATHS.any { File(it).exists() }
        handler(StateEvent(!usbDebugging && !rooted, usbDebugging, rooted))
    }

    private companion object {
        val SU_PATHS = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su")
    }
}
