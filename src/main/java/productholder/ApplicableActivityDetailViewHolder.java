/*
 * Binds one applicable activity row. The constructor looks up the label, wording and divider views
 * once, and each bind copies the item model's label and wording into them and sets the divider's
 * visibility from the item's isLast flag.
 */
package productholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torlanix.R;

import activityitem.ProductApplicableActivityItem;
import recycler.BaseViewHolder;

/**
 * One applicable activity: its label (promotion, gift or coupon) and wording; the last row listed
 * has no divider under it.
 */
public class ApplicableActivityDetailViewHolder extends BaseViewHolder<ProductApplicableActivityItem> {

    public final TextView labelView;
    public final TextView wordingView;
    public final View divider;

    public ApplicableActivityDetailViewHolder(@NonNull View itemView) {
        super(itemView);
        labelView = itemView.findViewById(R.id.viewholder_product_applicable_activity_detail_label);
        wordingView = itemView.findViewById(R.id.viewholder_product_applicable_activity_detail_wording);
        divider = itemView.findViewById(R.id.viewholder_product_applicable_activity_detail_divider);
    }

    @Override
    public void bind(ProductApplicableActivityItem item, int position) {
        labelView.setText(item.model.label);
        wordingView.setText(item.model.wording);
        // GONE rather than INVISIBLE, so the last row leaves no gap where the divider was; the
        // visibility is set in both cases because a recycled holder keeps whatever an earlier row
        // set.
        divider.setVisibility(item.isLast ? View.GONE : View.VISIBLE);
    }
}
