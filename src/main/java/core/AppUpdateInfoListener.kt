package core

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.OnSuccessListener

/**
 * Starts Play's flexible in-app update when the check finds a newer version that may be
 * downloaded in the background; the activity's install listener then offers the restart.
 */
class AppUpdateInfoListener(private val activity: Activity) : OnSuccessListener<AppUpdateInfo> {

    override fun onSuccess(info: AppUpdateInfo) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        ) {
            AppUpdateManagerFactory.create(activity)
                .startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, REQUEST_CODE_UPDATE)
        }
    }

    companion object {
        const val REQUEST_CODE_UPDATE = 1001
    }
}
