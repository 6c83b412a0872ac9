/*
 * A RecyclerView that registers a ProductRecyclerScrollListener on itself at construction and
 * exposes a computed vertical scroll offset, a cached view-pager height and a list of
 * ScrollListener for other code to use.
 */
package com.torlanix.product;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ProductRecyclerView extends RecyclerView {

    /**
     * Within this class only setComputedScrollY writes it.
     */
    public int computedScrollY = 0;
    public int viewPagerCacheHeight = 0;
    public List<ScrollListener> scrollListeners = new ArrayList<>();

    public ProductRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ProductRecyclerScrollListener scrollListener = new ProductRecyclerScrollListener(
                this);
        addOnScrollListener(scrollListener);
    }

    public int getComputedScrollY() {
        return computedScrollY;
    }

    public int getViewPagerCacheHeight() {
        return viewPagerCacheHeight;
    }

    public void setComputedScrollY(int i) {
        computedScrollY = i;
    }

    public interface ScrollListener {

        void onScrolled(RecyclerView recyclerView, int scrollY, int dy);
    }


}
