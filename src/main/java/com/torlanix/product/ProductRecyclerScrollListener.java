/*
 * The running total is kept in the view's own computedScrollY field, not in this listener. So
 * every registered listener receives the view-level total along with the latest delta.
 */
package com.torlanix.product;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Accumulates the vertical scroll offset of a ProductRecyclerView and forwards it to its scroll listeners.
 */
public class ProductRecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final ProductRecyclerView recyclerView;

    public ProductRecyclerScrollListener(ProductRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Summing the deltas gives a position without asking the layout: scrolls of 30 and then
        // -10 leave 20. The sum is updated before the loop, so each listener sees a total that
        // already includes this dy.
        this.recyclerView.computedScrollY += dy;
        for (ProductRecyclerView.ScrollListener listener : this.recyclerView.scrollListeners) {
            listener.onScrolled(recyclerView, this.recyclerView.computedScrollY, dy);
        }
    }
}
