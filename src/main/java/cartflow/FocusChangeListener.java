package cartflow;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.ShoppingCartProductPlusWebActivity;

/**
 * Shows the zoom buttons when the cart's add-on page web view takes focus; they fade out again
 * after a while.
 */
public class FocusChangeListener implements View.OnFocusChangeListener {

    public final ShoppingCartProductPlusWebActivity activity;

    public FocusChangeListener(ShoppingCartProductPlusWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.webBridge.sendEmptyMessage(1);
            activity.webBridge.sendEmptyMessage(0);
        }
    }
}
