/*
 * Routes a click on the alert's buttons to the fragment's listener. Only the non-zero action also
 * dismisses the fragment here, so confirm leaves closing to the listener.
 */
package app.backinstock

import android.view.View
import com.torlanix.backinstockalert.dialog.BackInStockAlertDialogFragment

class DialogButtonClickListener(
    private val fragment: BackInStockAlertDialogFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // 0 is the confirm button, any other value the cancel button
        when (action) {
            0 -> fragment.listener.onConfirm()
            else -> {
                fragment.listener.onCancel()
                fragment.dismiss()
            }
        }
    }
}
