/*
 * Opens the shopping-cart product page for the captured sale page, using the activity of the
 * fragment reached through the holder's callback.
 */
package cart.adapter;

import android.view.View;

import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.ShoppingCartReachQtyFragment;

import d3.SalePageNavigator;

public class ReachQtyItemClickListener implements View.OnClickListener {
    public final ReachQtyItemViewHolder parent;
    public final SalePageShort salePage;

    public ReachQtyItemClickListener(final ReachQtyItemViewHolder holder, final SalePageShort salePageShort) {
        this.parent = holder;
        this.salePage = salePageShort;
    }

    @Override
    public void onClick(View view) {
        // Fails with ClassCastException if the holder's callback is not a
        // ShoppingCartReachQtyFragment.ItemHandler.
        SalePageNavigator.navigateShoppingCartProductPage(((ShoppingCartReachQtyFragment.ItemHandler) this.parent.callback).fragment.getActivity(), this.salePage.SalePageId);
    }
}
