package web;

import android.view.View;

import com.torlanix.product.productplus.TorlanixWebActivity;

/**
 * Shows the zoom buttons when the product description's web view takes focus; they fade out
 * again after a while.
 */
public class FocusChangeListener implements View.OnFocusChangeListener {

    public final TorlanixWebActivity activity;

    public FocusChangeListener(TorlanixWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.handler.sendEmptyMessage(1);
            activity.handler.sendEmptyMessage(0);
        }
    }
}
