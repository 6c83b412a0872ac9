/*
 * When the dialog is cancelled, clears the fragment's selection and redraws the item at
 * rowPosition and itemPosition, as DialogClickListener does for its fragment code.
 */
package app.shoppingcart.checksalepage

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment

class RetryCancelListener(private val fragment: ShoppingCartCheckSalePageFragment,
                          private val rowPosition: Int,
                          private val itemPosition: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        fragment.resetSelection()
        fragment.notifyItemChangedAt(rowPosition, itemPosition)
    }
}
