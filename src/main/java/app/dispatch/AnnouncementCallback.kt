package app.dispatch

import announcementdialog.AppVersionPreferences
import app.cms.AppConfig
import app.modules.ModuleRegistry
import com.torlanix.MainActivity
import com.torlanix.MainViewModel

/**
 * Tells the home screen that one of its start checks has finished: kind 0 the app announcements,
 * kind 1 the forced-logout version check.
 */
class AnnouncementCallback(private val activity: MainActivity, val kind: Int) {

    /**
     * All announcements due have been shown; the home screen may go on with its next step.
     */
    fun onAnnouncementsShown() {
        activity.mainViewModel.updateState()
    }

    /**
     * The forced-logout check is done; when [showForceLogout] is true the member must be logged
     * out, with the message kept in [MainViewModel.forceLogoutMessage].
     */
    fun onForceLogoutChecked(showForceLogout: Boolean) {
        // The running version is now the last one checked, so the same logout is not forced again.
        (ModuleRegistry.getAppVersionStore() as? AppVersionPreferences)
            ?.saveLastVersionName(AppConfig.getAppVersionName())
        if (showForceLogout) {
            activity.handleEvent(MainViewModel.MainEvent.ForceLogout)
        }
        activity.mainViewModel.updateState()
    }
}
