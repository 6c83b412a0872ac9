package cartflow;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.ShoppingCartProductPlusWebActivity;

/**
 * Zooms the cart's add-on page web view out one step, and shows the zoom buttons again.
 */
public class ZoomOutClickListener implements View.OnClickListener {

    public final ShoppingCartProductPlusWebActivity activity;

    public ZoomOutClickListener(ShoppingCartProductPlusWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.zoomOut();
        activity.webBridge.sendEmptyMessage(1);
        activity.webBridge.sendEmptyMessage(0);
    }
}
