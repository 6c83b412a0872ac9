/*
 * Click listener that hands any click on its view to the delivery options activity's back
 * handling.
 */
package renvetro;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionActivity;

public class BackClickListener implements View.OnClickListener {

    public final ShoppingCartDeliveryOtherOptionActivity activity;

    public BackClickListener(ShoppingCartDeliveryOtherOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Behaves as if the system back key were pressed in that activity.
        activity.onBackPressed();
    }
}
