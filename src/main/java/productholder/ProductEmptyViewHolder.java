/*
 * Sizes a blank spacer row to the item's height, in pixels, each time it is bound.
 */
package productholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import productitem.ProductSpaceItem;
import recycler.BaseViewHolder;

/**
 * A blank row as high as its item says.
 */
public class ProductEmptyViewHolder extends BaseViewHolder<ProductSpaceItem> {

    public ProductEmptyViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ProductSpaceItem item, int position) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // A view that is not yet attached can have no layout params. The new params fill the
        // parent's width, and the height is then set the same way in both cases.
        if (params == null) {
            params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, item.height);
        }
        params.height = item.height;
        itemView.setLayoutParams(params);
    }
}
