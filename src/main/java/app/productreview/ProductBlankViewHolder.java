/*
 * Holder for a blank placeholder row. The view is used as it is, and bind only casts the item, so
 * there is nothing to refresh.
 */
package app.productreview;

import android.view.View;

import productitem.ProductBlankItem;
import recycler.BaseViewHolder;

public class ProductBlankViewHolder extends BaseViewHolder {

    public ProductBlankViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object item, int position) {
        ProductBlankItem productBlankItem = (ProductBlankItem) item;
    }
}
