/*
 * Handles an alert button by passing the button's configured action and action data to the
 * presenter's applyBenefit.
 */
package app.shoppingcart.checksalepage

import android.content.DialogInterface
import app.shoppingcart.checksale.AlertDialogData
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment

class ButtonClickListener(private val fragment: ShoppingCartCheckSalePageFragment,
                          private val buttonInfo: AlertDialogData.AlertButtonData,
                          private val action: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Code 0 (right button) and every other code (left button) run the same call. When
        // buttonInfo.action is null, the elvis return leaves onClick before the presenter is
        // reached.
        when (action) {
            0 -> {
                // right button
                fragment.presenter.applyBenefit(buttonInfo.action ?: return, buttonInfo.actionData)
            }
            else -> {
                // left button
                fragment.presenter.applyBenefit(buttonInfo.action ?: return, buttonInfo.actionData)
            }
        }
    }
}
