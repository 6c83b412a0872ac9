/*
 * Forwards add-to-cart results from a reach-quantity item button to the owning fragment; the start
 * event is ignored.
 */
package cart.adapter;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.ShoppingCartReachQtyFragment;
import com.torlanix.ui.AddShoppingCartButton;

public class ReachQtyAddToCartListener extends AddShoppingCartButton.OnAddShoppingCartListener {

    public final ReachQtyItemViewHolder parent;
    public ReachQtyAddToCartListener(final ReachQtyItemViewHolder holder, final SalePageShort salePageShort) {
        this.parent = holder;
    }

    @Override
    public void onAddStart() {

    }

    /**
     * The holder's callback must be a ShoppingCartReachQtyFragment.ItemHandler; success and
     * failure each call the matching method on its fragment.
     */
    @Override
    public void onAddSuccess(ReturnCode returnApiResponse) {
        ((ShoppingCartReachQtyFragment.ItemHandler) this.parent.callback).fragment.onAddToCartSuccess();
    }

    @Override
    public void onAddFailed() {
        ((ShoppingCartReachQtyFragment.ItemHandler) this.parent.callback).fragment.onAddToCartFailed();
    }


}
