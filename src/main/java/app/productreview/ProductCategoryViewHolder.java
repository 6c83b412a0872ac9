/*
 * Shows a category row whose root view is itself a ProductCategoryTree. Each bind copies the
 * item's title onto that tree view.
 */
package app.productreview;

import android.view.View;

import com.torlanix.product.secondscreen.viewholder.ProductCategoryTree;

import productitem.ProductCategoryItem;
import recycler.BaseViewHolder;

public class ProductCategoryViewHolder extends BaseViewHolder {
    public ProductCategoryTree categoryTree;

    public ProductCategoryViewHolder(View itemView) {
        super(itemView);
        // The item view itself must be a ProductCategoryTree. Any other root view makes this cast
        // fail when the holder is created.
        this.categoryTree = (ProductCategoryTree) itemView;
    }

    @Override
    public void bind(Object item, int position) {
        ProductCategoryItem productCategoryItem = (ProductCategoryItem) item;
        this.categoryTree.setTitle(productCategoryItem.title);
    }
}
