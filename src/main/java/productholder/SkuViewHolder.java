package productholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torlanix.R;

import productitem.ProductSkuItem;
import recycler.BaseViewHolder;

/**
 * The "choose a specification" row; it is dimmed when tapping it cannot open the SKU choice.
 */
public class SkuViewHolder extends BaseViewHolder<ProductSkuItem> {

    public final TextView textView;

    public SkuViewHolder(@NonNull View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.viewholder_product_sku_text);
    }

    @Override
    public void bind(ProductSkuItem item, int position) {
        boolean canChoose = item.isChecked || item.isShared;
        textView.setEnabled(canChoose);
        textView.setAlpha(canChoose ? 1f : 0.4f);
    }
}
