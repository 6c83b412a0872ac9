/*
 * Puts the description item's text into one text view, which the constructor finds once and each
 * bind reuses.
 */
package productholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torlanix.R;

import productitem.ProductDescriptionItem;
import recycler.BaseViewHolder;

/**
 * The product's advertising texts.
 */
public class ProductDescriptionViewHolder extends BaseViewHolder<ProductDescriptionItem> {

    public final TextView textView;

    public ProductDescriptionViewHolder(@NonNull View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.viewholder_product_ad_text);
    }

    @Override
    public void bind(ProductDescriptionItem item, int position) {
        // Set on every bind so that a recycled row never keeps an earlier product's text.
        textView.setText(item.text);
    }
}
