package cartflow;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.ShoppingCartProductPlusWebActivity;

/** The toolbar's back arrow of the cart's add-on page: closes the page. */
public class BackNavigationListener implements View.OnClickListener {

    public final ShoppingCartProductPlusWebActivity activity;

    public BackNavigationListener(ShoppingCartProductPlusWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
