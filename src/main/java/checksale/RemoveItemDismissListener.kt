package checksale

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment

/**
 * When the remove-item dialog closes, the row it was opened for is put back as it was (a swiped
 * row slides back) and the progress bar is hidden.
 */
class RemoveItemDismissListener(
    private val fragment: ShoppingCartCheckSalePageFragment,
    private val viewType: Int,
    private val position: Int,
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        fragment.resetSelection()
        fragment.notifyItemChangedAt(viewType, position)
    }
}
