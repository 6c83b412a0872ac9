/*
 * Shows how many activities apply, in a single text view, by writing the header item's count into
 * a string resource each time it is bound.
 */
package productholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torlanix.R;

import productitem.ProductApplicableActivityHeaderItem;
import recycler.BaseViewHolder;

/**
 * The header over the applicable activities, with how many apply.
 */
public class ApplicableActivityHeaderViewHolder extends BaseViewHolder<ProductApplicableActivityHeaderItem> {

    public final TextView textView;

    public ApplicableActivityHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.viewholder_product_applicable_activity_header_text);
    }

    @Override
    public void bind(ProductApplicableActivityHeaderItem item, int position) {
        // getString puts item.count into the resource's format argument, so the wording comes from
        // resources and only the number changes.
        textView.setText(itemView.getContext().getString(R.string.product_applicable_activity_count, item.count));
    }
}
