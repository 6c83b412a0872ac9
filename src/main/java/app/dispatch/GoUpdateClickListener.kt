package app.dispatch

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.util2.DownloadDialog
import com.torlanix.MainActivity

/**
 * "Update" on the app-update dialogs: opens the update page [url] (the app store), or downloads
 * the app package through [downloadDialog] when there is no page to open. A forced update
 * ([isForce]) then closes the home screen, since the old version may not be used.
 */
class GoUpdateClickListener(
    private val activity: MainActivity,
    private val isForce: Boolean?,
    private val downloadDialog: DownloadDialog,
    private val url: String,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (url.isBlank()) {
            downloadDialog.requestPermissionAndDownload()
            return
        }
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            downloadDialog.requestPermissionAndDownload()
            return
        }
        if (isForce == true) {
            activity.finish()
        }
    }
}
