/*
 * Bottom sheet dialog that reports a delivery screen name to the analytics tracker each time it
 * starts.
 */
package app.deliverypayment.ui;

import android.content.Context;

import app.dispatch.StringRes;
import com.torlanix.product.ProductBottomSheetDialog;
import app.rx.AnalyticsTracker;

public class ProductDeliveryFragment extends ProductBottomSheetDialog {

    public ProductDeliveryFragment(Context context) {
        super(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen name is read from a string resource through the dialog's context, so the
        // tracker receives the resolved text rather than a resource id.
        AnalyticsTracker.getInstance().sendScreenName(getContext().getString(StringRes.product_plus_ga_screen_deliver));
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
