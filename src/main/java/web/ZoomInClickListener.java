package web;

import android.view.View;

import com.torlanix.product.productplus.TorlanixWebActivity;

/**
 * Zooms the product description's web view in one step, and shows the zoom buttons again.
 */
public class ZoomInClickListener implements View.OnClickListener {

    public final TorlanixWebActivity activity;

    public ZoomInClickListener(TorlanixWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.zoomIn();
        activity.handler.sendEmptyMessage(1);
        activity.handler.sendEmptyMessage(0);
    }
}
