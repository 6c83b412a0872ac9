/*
 * Downloads an app APK over HTTPS into app-specific storage while a progress dialog that cannot be
 * cancelled shows a percentage, then opens the system installer for it.
 * requestPermissionAndDownload asks for the storage permission, and
 * DownloadPermissionCallback.startDownload then sets destination and uri and runs a DownloadTask
 * with downloadUrl. The task streams the body to destination on a background thread, publishes
 * progress strings to the dialog and, on success, starts an install intent, using a FileProvider
 * content URI from Android N onward and the plain file URI before that.
 */
package app.util2

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.R
import app.cms.AppConfig
import com.torlanix.base.helper.PermissionHelper
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

open class DownloadDialog(
    val activity: FragmentActivity,
    private val permissionHelper: PermissionHelper
) {
    val fileBasePath = "file://"
    private val providerSuffix = ".provider"
    private val apkMimeType = "application/vnd.android.package-archive"

    private val contentView =
        LayoutInflater.from(activity).inflate(R.layout.download_dialog_layout, null)

    fun requestPermissionAndDownload() {
        permissionHelper.requestPermission(
            activity,
            DownloadPermissionCallback(this),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    private val progressBar: ProgressBar =
        contentView.findViewById(R.id.download_dialog_progress_bar)
    /**
     * Not cancelable, so the user cannot dismiss it; only onPostExecute closes it.
     */
    private val progressDialog: AlertDialog = AlertDialog.Builder(activity)
        .setView(contentView)
        .setCancelable(false)
        .create()
    private val percentageText: TextView = contentView.findViewById(R.id.download_percentage)
    /**
     * Both lateinit values are set by DownloadPermissionCallback.startDownload before the task
     * runs; reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var uri: Uri
    lateinit var destination: String
    /**
     * The file name and the URL path both embed the lower-cased app gen name and the app version.
     */
    val apkFileName: String =
        "android_app_${StringUtils.toLocaleLowerCase(AppConfig.getAppGenName())}${AppConfig.appVersion}.apk"
    val downloadUrl: String =
        "https://" + AppConfig.appgenHost +
                "/appgen/${StringUtils.toLocaleLowerCase(AppConfig.getAppGenName())}/public/${AppConfig.appVersion}/apk/$apkFileName"

    @SuppressLint("StaticFieldLeak")
    inner class DownloadTask :
        AsyncTask<String, String, String>() {

        /**
         * Returns null on success and the exception's text on an IOException; onPostExecute treats
         * any non-null result as failure.
         */
        override fun doInBackground(vararg params: String): String? {
            try {
            val url = URL(params[0])
            val connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connect()
            // contentLength is -1 when the server sends no length, and then no progress is
            // published.
            val fileLength = connection.contentLength

            val input = BufferedInputStream(url.openStream())
            val output = FileOutputStream(destination)

            val data = ByteArray(1024)
            var total: Long = 0
            var count: Int = input.read(data)
            while (count != -1) {
                total += count
                if (fileLength > 0) {
                    // The percentage is computed in Long so total * 100 cannot overflow an Int;
                    // 512 of 2048 bytes gives "25".
                    publishProgress(((total * 100) / fileLength).toString())
                }
                output.write(data, 0, count)
                count = input.read(data)
            }

            output.flush()
            output.close()
            input.close()
            } catch (e: IOException) {
                return e.toString()
            }
            return null
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            progressDialog.dismiss()
            // On failure the dialog closes and no install intent is started.
            if (result != null) return

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val fileUri: Uri =
                    FileProvider.getUriForFile(
                        activity,
                        AppConfig.getAppId() + providerSuffix,
                        File(destination)
                    )
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                intent.setDataAndType(
                    fileUri,
                    apkMimeType
                )
                activity.startActivity(intent)
            } else {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.setDataAndType(
                    uri,
                    apkMimeType
                )
                activity.startActivity(intent)
            }
        }

        override fun onPreExecute() {
            super.onPreExecute()
            // Made determinate with a range of 0 to 100 to match the percentages from
            // doInBackground.
            progressBar.isIndeterminate = false
            progressBar.max = 100
            progressDialog.show()
        }

        override fun onProgressUpdate(vararg values: String) {
            super.onProgressUpdate(*values)
            val currentProgress = values[0].toInt()
            percentageText.text = "$currentProgress%"
            progressBar.progress = currentProgress
        }
    }
}
