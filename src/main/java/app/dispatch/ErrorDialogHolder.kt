package app.dispatch

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.torlanix.R

/**
 * The launch screen's blocking "cannot connect" dialog, shown as soon as it is made; its one
 * button runs [retryListener].
 */
class ErrorDialogHolder(activity: Activity, retryListener: DialogInterface.OnClickListener) {

    val dialog: AlertDialog = AlertDialog.Builder(activity)
        .setTitle(R.string.notice)
        .setMessage(R.string.welcome_offline_dialog_message)
        .setPositiveButton(R.string.welcome_offline_retry, retryListener)
        .setCancelable(false)
        .create()

    init {
        dialog.show()
    }
}
