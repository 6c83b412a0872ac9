package checksale

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment

/**
 * The remove-item dialog's cancel button: the row it was opened for is put back as it was (a
 * swiped row slides back) and the progress bar is hidden. This is what
 * app.shoppingcart.checksalepage.DialogClickListener does for the fragment; that class also serves
 * the nearby-stocks popup and compiles only with it.
 */
class RemoveItemCancelListener(
    private val fragment: ShoppingCartCheckSalePageFragment,
    private val viewType: Int,
    private val position: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.resetSelection()
        fragment.notifyItemChangedAt(viewType, position)
    }
}
