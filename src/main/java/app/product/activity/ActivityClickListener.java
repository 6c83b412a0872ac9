/*
 * Links the sheet's row taps to the product page. Each tap first dismisses the sheet, then passes
 * the activity to the dialog's fragment when one is set.
 */
package app.product.activity;

import applicable.ApplicableActivityAdapter;

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

/**
 * Closes the activity sheet and opens the tapped activity from the product page.
 */
public class ActivityClickListener implements ApplicableActivityAdapter.ApplicableActivityListener {

    public final ActivityDialog dialog;

    public ActivityClickListener(ActivityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onApplicableActivityClick(ProductApplicableActivityDetailModel model) {
        dialog.dismiss();
        // A sheet without a fragment just closes.
        if (dialog.fragment != null) {
            dialog.fragment.onApplicableActivityClick(model);
        }
    }
}
