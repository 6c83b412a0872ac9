/*
 * Holds the two text views of one row and refills them from the model each time the row is bound,
 * so a recycled row shows only the new item's texts.
 */
package app.product.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torlanix.R;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

import recycler.BaseViewHolder;

/**
 * One activity of the activity sheet: its label and wording.
 */
public class ActivityItemHolder extends BaseViewHolder<ProductApplicableActivityDetailModel> {

    public final TextView labelView;
    public final TextView wordingView;

    public ActivityItemHolder(@NonNull View itemView) {
        super(itemView);
        // The views are looked up once when the row is created rather than in bind, so rebinding a
        // recycled row needs no new view search.
        labelView = itemView.findViewById(R.id.viewholder_product_applicable_activity_detail_label);
        wordingView = itemView.findViewById(R.id.viewholder_product_applicable_activity_detail_wording);
    }

    @Override
    public void bind(ProductApplicableActivityDetailModel item, int position) {
        labelView.setText(item.label);
        wordingView.setText(item.wording);
    }
}
