package helper

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.tasks.OnSuccessListener

/**
 * Runs the launch screen's in-app-update step: reads the current update info from Play and hands
 * it to the given listener (which, for instance, installs an update that finished downloading).
 */
class WelcomeLifecycleHelper(private val activity: Activity) {

    fun execute(listener: OnSuccessListener<Any>) {
        AppUpdateManagerFactory.create(activity).appUpdateInfo
            .addOnSuccessListener(OnSuccessListener<AppUpdateInfo> { info -> listener.onSuccess(info) })
    }
}
