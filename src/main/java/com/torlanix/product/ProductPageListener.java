/*
 * Callbacks for a refresh request and for a change of selected page.
 */
package com.torlanix.product;

public interface ProductPageListener {
    void onRefresh();

    void onPageSelected(int position);
}
