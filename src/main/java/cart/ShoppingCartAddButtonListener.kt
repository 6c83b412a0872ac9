/*
 * Drives the add-to-cart progress dialog around the button's request. onStart shows the dialog
 * with a processing title, and onComplete closes it. Completion switches the cart data manager to
 * GetShoppingCart only when the button has an add-to-cart listener, and the return code is not
 * inspected.
 */
package cart

import app.dispatch.StringRes2
import app.modules.ModuleRegistry
import cartdata.ShoppingCartDataManager
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn
import com.torlanix.ui.AddShoppingCartButton

internal class ShoppingCartAddButtonListener
    (private val button: ShoppingCartAddShoppingCartBtn) : AddShoppingCartButton.Callback() {

    override fun onComplete(returnCode: ReturnCode) {
        button.progressDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }

        if (button.onAddShoppingCartListener != null) {
            ModuleRegistry.getInstance().getShoppingCartDataManager().updateLoadType(ShoppingCartDataManager.LoadType.GetShoppingCart)
        }
    }

    override fun onStart() {
        // <= 加入小黃車, 驗證中
        button.progressDialog?.run {
            if (!isShowing) {
                setTitle(StringRes2.add_cart_data_processing)
                show()
            }
        }
    }
}
