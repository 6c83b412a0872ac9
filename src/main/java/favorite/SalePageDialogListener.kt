package favorite

import android.content.DialogInterface
import cart.item.SalePageCartItem
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment

/**
 * The confirm button of a dialog that takes sale pages out of the cart (one the member asked to
 * remove, or all sold-out ones): each is set to quantity 0 through the page's quantity update,
 * which puts its quantity back if the server refuses.
 */
class SalePageDialogListener : DialogInterface.OnClickListener {

    private val fragment: ShoppingCartCheckSalePageFragment
    private val salePages: List<SalePageList>

    constructor(fragment: ShoppingCartCheckSalePageFragment, salePage: SalePageList) {
        this.fragment = fragment
        this.salePages = listOf(salePage)
    }

    constructor(fragment: ShoppingCartCheckSalePageFragment, soldOutList: List<SalePageList>) {
        this.fragment = fragment
        this.salePages = soldOutList.toList()
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val slaveId = fragment.presenter.getShoppingCart()?.shoppingCartData?.selectedCyteRoSlaveId ?: 0L
        for (salePage in salePages) {
            val item = SalePageCartItem(salePage, slaveId, 0)
            val previousQty = item.getQty()
            item.quantity = 0
            fragment.showRemoveItemConfirm(item, previousQty)
        }
    }
}
