/*
 * Click handler that opens the product's applicable-activity dialog. It closes any dialog held in
 * fragment.secondDialog, builds a new ActivityDialog listing the fragment's applicableActivities,
 * stores it back in secondDialog and shows it, so only one such dialog is tracked at a time. The
 * clicked item and position are not read.
 */
package zc;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dispatch.LayoutRes;
import app.product.activity.ActivityClickListener;
import app.product.activity.ActivityDialog;
import app.product.activity.ActivityDialogView;
import app.ui.holder.ItemAdapter;
import adapter.ItemClickListener;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

import java.util.ArrayList;

public class ActivityDialogListener implements ItemClickListener {

    public final ProductFirstScreenFragment fragment;

    public ActivityDialogListener(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object item, int position) {
        if (fragment.secondDialog != null) {
            fragment.secondDialog.dismiss();
        }
        final FragmentActivity activity = fragment.getActivity();
        final ArrayList<ProductApplicableActivityDetailModel> activities = fragment.applicableActivities;
        final ActivityDialog dialog = new ActivityDialog(activity);

        final ActivityDialogView view = new ActivityDialogView(activity);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        final ItemAdapter adapter = new ItemAdapter<>();
        // Each ProductApplicableActivityDetailModel is shown with ActivityItemHolder inflated from
        // viewholer_product_activity, and the dialog view is passed in as the fourth argument.
        adapter.register(
                ProductApplicableActivityDetailModel.class,
                app.product.activity.ActivityItemHolder.class,
                LayoutRes.viewholer_product_activity,
                view);
        // applicableActivities must be non-null here, because addAll with a null collection
        // throws.
        adapter.items.addAll(activities);
        view.recyclerView.setLayoutManager(layoutManager);
        view.recyclerView.setAdapter(adapter);

        dialog.fragment = fragment;
        view.setOnActivityClickListener(new ActivityClickListener(dialog));
        dialog.setContentView(view);

        fragment.secondDialog = dialog;
        dialog.show();
    }
}
