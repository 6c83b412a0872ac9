/*
 * Shows a product page section title; the text view is found once when the holder is made, and
 * each bind only sets its text.
 */
package featureholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torlanix.R;

import featureitem.ProductSimpleHeaderItem;
import recycler.BaseViewHolder;

/**
 * A section title of the product page.
 */
public class ProductSimpleHeaderHolder extends BaseViewHolder<ProductSimpleHeaderItem> {

    public final TextView textView;

    public ProductSimpleHeaderHolder(@NonNull View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.viewholder_product_simple_header_text);
    }

    @Override
    public void bind(ProductSimpleHeaderItem item, int position) {
        // The title is set as given, with no prefix or other formatting.
        textView.setText(item.title);
    }
}
