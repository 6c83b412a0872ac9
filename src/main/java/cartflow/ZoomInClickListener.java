package cartflow;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.ShoppingCartProductPlusWebActivity;

/**
 * Zooms the cart's add-on page web view in one step, and shows the zoom buttons again.
 */
public class ZoomInClickListener implements View.OnClickListener {

    public final ShoppingCartProductPlusWebActivity activity;

    public ZoomInClickListener(ShoppingCartProductPlusWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.zoomIn();
        activity.webBridge.sendEmptyMessage(1);
        activity.webBridge.sendEmptyMessage(0);
    }
}
