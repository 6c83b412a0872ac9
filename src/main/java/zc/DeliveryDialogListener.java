/*
 * Click handler that replaces the delivery and payment dialog with a new one showing the
 * fragment's sale page, then reports the click to analytics.
 */
package zc;

import androidx.fragment.app.FragmentActivity;

import app.deliverypayment.ui.PaymentDeliveryView;
import app.deliverypayment.ui.ProductDeliveryFragment;
import app.dispatch.StringRes2;
import app.rx.AnalyticsTracker;
import adapter.ItemClickListener;

import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

public class DeliveryDialogListener implements ItemClickListener {

    public final ProductFirstScreenFragment fragment;

    public DeliveryDialogListener(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object item, int position) {
        // The dialog held in firstDialog is dismissed first, and the new one is stored there
        // before it is shown, so repeated taps do not leave older dialogs open.
        if (fragment.firstDialog != null) {
            fragment.firstDialog.dismiss();
        }
        final FragmentActivity activity = fragment.getActivity();
        final SalePageWrapper salePageWrapper = fragment.salePageWrapper;
        final ProductDeliveryFragment dialog = new ProductDeliveryFragment(activity);

        final PaymentDeliveryView view = new PaymentDeliveryView(activity);
        view.salePageWrapper = salePageWrapper;
        dialog.setContentView(view);

        fragment.firstDialog = dialog;
        dialog.show();

        // The event has only a category and an action, both read from string resources through the
        // fragment's context.
        AnalyticsTracker.getInstance().trackEvent(
                fragment.getContext().getString(StringRes2.ga_category_product_page),
                fragment.getContext().getString(StringRes2.ga_action_product_page_click_delivery)
        );
    }
}
