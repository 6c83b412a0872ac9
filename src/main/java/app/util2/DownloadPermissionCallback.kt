/*
 * Links the permission flow to DownloadDialog. A rationale request shows a dialog, a repeat
 * request runs at once, and an ignored request or a location result does nothing. startDownload
 * prepares the target file and launches the download task.
 */
package app.util2

import android.net.Uri
import android.os.Environment
import app.R
import dialog.DialogHelper
import app.dispatch.DialogClickHandler
import permission.LocationPermission
import com.torlanix.base.helper.PermissionHelper
import java.io.File

class DownloadPermissionCallback(
    private val downloadDialog: DownloadDialog
) : PermissionHelper.PermissionCallback {

    override fun showPermissionRationale() {
        DialogHelper.showDialog(
            downloadDialog.activity,
            downloadDialog.activity.resources.getString(R.string.download_permission_request_dialog_message),
            true,
            downloadDialog.activity.resources.getString(R.string.download_permission_request_dialog_btn),
            DialogClickHandler(downloadDialog)
        )
            .show()
    }

    /**
     * Retries the permission request immediately, with no extra UI.
     */
    override fun runRequestAgain(requestAgainInvokable: () -> Unit) {
        requestAgainInvokable.invoke()
    }

    override fun ignoreRequestAgain(requestAgainInvokable: () -> Unit) {
        //do nothing
    }

    override fun onPermissionResult(permission: LocationPermission) {
        //do nothing
    }

    override fun startDownload() {
        downloadDialog.destination =
            "${downloadDialog.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/${downloadDialog.apkFileName}"
        downloadDialog.uri =
            Uri.parse(downloadDialog.fileBasePath + downloadDialog.destination)
        val destinationFile = File(downloadDialog.destination)
        // Any older copy is removed, so the download starts from an empty file.
        if (destinationFile.exists()) {
            destinationFile.delete()
        }
        // A new task is created each time, because an AsyncTask instance can be executed only
        // once.
        downloadDialog.DownloadTask().execute(downloadDialog.downloadUrl)
    }
}
