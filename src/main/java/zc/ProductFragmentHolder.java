/*
 * Pager listener bound to one product first-screen fragment, which it keeps in a final field given
 * at construction.
 */
package zc;

import app.product.viewholder.ProductPagerViewHolder;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

public class ProductFragmentHolder implements ProductPagerViewHolder.ProductPagerListener {

    public final ProductFirstScreenFragment fragment;

    public ProductFragmentHolder(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

}
