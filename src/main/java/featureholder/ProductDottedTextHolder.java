/*
 * Shows one product text row behind a bullet; the text view is found once when the holder is made
 * and is reused on each bind.
 */
package featureholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torlanix.R;

import featureitem.ProductDottedTextItem;
import recycler.BaseViewHolder;

/**
 * One feature of the product behind a bullet.
 */
public class ProductDottedTextHolder extends BaseViewHolder<ProductDottedTextItem> {

    public final TextView textView;

    public ProductDottedTextHolder(@NonNull View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.viewholder_product_dotted_text);
    }

    @Override
    public void bind(ProductDottedTextItem item, int position) {
        // The prefix is a bullet and a space, so the text Waterproof shows as • Waterproof.
        textView.setText("\u2022 " + item.text);
    }
}
