package web;

import android.view.View;

import com.torlanix.product.productplus.TorlanixWebActivity;

/**
 * Zooms the product description's web view out one step, and shows the zoom buttons again.
 */
public class ZoomOutClickListener implements View.OnClickListener {

    public final TorlanixWebActivity activity;

    public ZoomOutClickListener(TorlanixWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.zoomOut();
        activity.handler.sendEmptyMessage(1);
        activity.handler.sendEmptyMessage(0);
    }
}
