/*
 * Handles the email dialog's buttons. Cancel only dismisses it. Confirm shows an error in the
 * fragment for an empty or badly formed address, and otherwise hands the address to
 * BackInStockHelper.addBackInStock.
 */
package app.backinstock

import app.dispatch.StringRes2
import app.util2.StringUtils
import com.torlanix.backinstockalert.dialog.BackInStockAlertDialogFragment

class BackInStockDialogListener(
    private val fragment: BackInStockAlertDialogFragment,
    private val dialog: BackInStockAlertDialogFragment,
    private val helper: BackInStockHelper,
    private val salePageId: String?,
    private val skuId: String?
) : BackInStockAlertDialogFragment.ButtonListener {

    override fun onCancel() {
        dialog.dismiss()
    }

    override fun onConfirm() {
        if (fragment.getInputEmail().isEmpty()) {
            fragment.showErrorMessage(dialog.context?.getString(StringRes2.required_input).orEmpty())
        } else if (StringUtils.isValidEmail(fragment.getInputEmail())) {
            // The dialog closes as soon as the request is launched, not when it finishes, so the
            // helper reports the result by toast.
            BackInStockHelper.addBackInStock(helper, salePageId, skuId, fragment.getInputEmail())
            dialog.dismiss()
        } else {
            fragment.showErrorMessage(dialog.context?.getString(StringRes2.format_error).orEmpty())
        }
    }
}
