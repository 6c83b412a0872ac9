/*
 * Delays a cart error display until a dialog button is pressed. The constructor captures the
 * return code, type string, amount and index, and onClick passes them to the fragment's
 * showCartError whichever button was pressed.
 */
package app.outfit

import android.content.DialogInterface
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment

class StatisticsClickListener(
    private val fragment: ShoppingCartCheckoutAndDeliveryFragment,
    private val returnCode: ReturnCode,
    private val statisticsTypeDef: String,
    private val amount: Int,
    private val index: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.showCartError(
            returnCode,
            statisticsTypeDef,
            amount,
            index
        )
    }
}
