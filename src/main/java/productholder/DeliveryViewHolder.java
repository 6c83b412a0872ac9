package productholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torlanix.R;

import java.util.ArrayList;
import java.util.List;

import productitem.ProductDeliveryItem;
import recycler.BaseViewHolder;

/**
 * The delivery row: the ways the product ships, then the free shipping note when there is one.
 */
public class DeliveryViewHolder extends BaseViewHolder<ProductDeliveryItem> {

    public final TextView textView;

    public DeliveryViewHolder(@NonNull View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.viewholder_product_delivery_text);
    }

    @Override
    public void bind(ProductDeliveryItem item, int position) {
        List<String> lines = new ArrayList<>();
        if (item.payProfileTypeDefs != null && !item.payProfileTypeDefs.isEmpty()) {
            lines.add(TextUtils.join(", ", item.payProfileTypeDefs));
        }
        if (!TextUtils.isEmpty(item.freeShippingTag)) {
            lines.add(itemView.getContext().getString(R.string.product_free_shipping_tag, item.freeShippingTag));
        }
        textView.setText(TextUtils.join("\n", lines));
    }
}
