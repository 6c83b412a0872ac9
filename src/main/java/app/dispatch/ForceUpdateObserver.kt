package app.dispatch

import android.app.AlertDialog
import app.util2.DownloadDialog
import com.torlanix.MainActivity
import com.torlanix.data.model.appmain.AppVersionCheck
import io.reactivex.subscribers.DisposableSubscriber

/**
 * Shows the forced-update dialog on [builder] once the version check answers: "update" opens the
 * update page, or downloads the package through [updateHelper] when there is none. A failed check
 * shows nothing.
 */
class ForceUpdateObserver(
    private val activity: MainActivity,
    private val builder: AlertDialog.Builder,
    private val updateHelper: DownloadDialog
) : DisposableSubscriber<AppVersionCheck>() {

    override fun onNext(result: AppVersionCheck) {
        MainActivity.showForceUpdateDialog(activity, result.UpdateUrl.orEmpty(), result.IsForceUpdate, builder, updateHelper)
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
