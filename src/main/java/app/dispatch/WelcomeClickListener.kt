package app.dispatch

import android.preference.PreferenceManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.brivanor.BarcodeDialog
import com.torlanix.R
import com.torlanix.WelcomePageActivity

/**
 * The offline page's buttons: [kind] 0 reconnects (starts the welcome flow again), 1 shows the
 * member barcode stored at the last login, or asks the member to log in first.
 */
class WelcomeClickListener(private val activity: WelcomePageActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.startWelcomeFlow()
            else -> showMemberBarcode()
        }
    }

    private fun showMemberBarcode() {
        val pref = PreferenceManager.getDefaultSharedPreferences(activity)
        val barcode = pref.getString("com.login.member.barcode", "")
        val barcodeType = pref.getString("com.login.member.barcodetype", "")
        if (!barcode.isNullOrEmpty() && !barcodeType.isNullOrEmpty()) {
            BarcodeDialog().show2(activity)
        } else {
            AlertDialog.Builder(activity)
                .setTitle(R.string.sidebar_item_member_barcode)
                .setMessage(R.string.alertdialog_message_login_and_fill_data)
                .setPositiveButton(R.string.ok, null)
                .show()
        }
    }
}
