/*
 * Handles dialog clicks for two hosts, the cart fragment and the nearby-store stock popup. The
 * host is stored as Any, and each public constructor fixes the matching code, 0 or 1, so the cast
 * in onClick always fits. rowPosition and itemPosition locate the affected cart item for either
 * host.
 */
package app.shoppingcart.checksalepage

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import com.torlanix.px.selectstore.nearbystockspopup.NearbyRetailStoreStocksPopup

class DialogClickListener private constructor(private val action: Int,
                                              private val listener: Any,
                                              private val rowPosition: Int,
                                              private val itemPosition: Int) : DialogInterface.OnClickListener {

    constructor(listener: ShoppingCartCheckSalePageFragment,
                rowPosition: Int,
                itemPosition: Int) : this(0, listener, rowPosition, itemPosition)

    constructor(listener: NearbyRetailStoreStocksPopup,
                rowPosition: Int,
                itemPosition: Int) : this(1, listener, rowPosition, itemPosition)

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            // For the fragment, the selection is cleared first and then only the item at
            // rowPosition and itemPosition is redrawn.
            0 -> {
                val fragment = listener as ShoppingCartCheckSalePageFragment
                fragment.resetSelection()
                fragment.notifyItemChangedAt(rowPosition, itemPosition)
            }
            else -> {
                val popup = listener as NearbyRetailStoreStocksPopup
                val viewModel = popup.viewModel
                val address = popup.getRepository().address
                val prefs = popup.getRepository()
                // switchStore takes the repository's address, the row position, the repository
                // itself and the item position, in that order.
                viewModel.switchStore(address, rowPosition, prefs, itemPosition)
            }
        }
    }
}
