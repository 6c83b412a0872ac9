/*
 * Applies the per-row ItemSpacing kept by ProductItemAdapter as left, top and right offsets, with
 * the bottom offset set to 0.
 */
package com.torlanix.product;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ProductItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        ProductItemAdapter adapter = null;
        // Any other adapter, or none, gets no offsets at all.
        if (parent.getAdapter() instanceof ProductItemAdapter) {
            adapter = (ProductItemAdapter) parent.getAdapter();
        }
        if (adapter == null) {
            return;
        }

        int position = parent.getLayoutManager().getPosition(view);
        ProductItemAdapter.ItemSpacing spacing = null;

        // Rows past the end of itemOffsets keep whatever outRect already held, e.g. a 5-row
        // adapter with 3 spacings leaves rows 3 and 4 unset.
        if (adapter.itemOffsets != null && position < adapter.itemOffsets.size()) {
            spacing = (ProductItemAdapter.ItemSpacing) adapter.itemOffsets.get(position);
        }

        if (spacing != null) {
            outRect.left = spacing.left;
            outRect.top = spacing.top;
            outRect.right = spacing.right;
            outRect.bottom = 0;
        }
    }

}
