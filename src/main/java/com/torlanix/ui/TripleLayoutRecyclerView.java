/*
 * RecyclerView that, when given a GridLayoutManager, installs a span lookup so items fill the grid
 * in spanCount columns. An optional header at position 0 spans the full width. The view also
 * attaches a ScrollListener built from itself and keeps the tab bar in a TabBarHolder.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cartevent.ScrollListener;

import tabbar.TabBarHolder;

public class TripleLayoutRecyclerView extends RecyclerView {

    public int spanCount;
    public boolean hasHeaderPicture = false;

    public void setHasHeaderPicture(boolean hasHeaderPicture) {
        this.hasHeaderPicture = hasHeaderPicture;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);

        if (layout instanceof GridLayoutManager) {
            // spanCount starts as the grid's own count, so until setViewSpan changes it, each item
            // takes one span.
            spanCount = ((GridLayoutManager) layout).getSpanCount();
            ((GridLayoutManager) layout).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (hasHeaderPicture && position == 0) {
                        // The header takes every span, so it sits alone on the first row.
                        return ((GridLayoutManager) getLayoutManager()).getSpanCount();
                    } else {
                        // Every other item takes getSpanCount() / spanCount spans. For
                        // example, a grid of 6 with spanCount 3 gives each item 2 spans. When
                        // spanCount equals the grid's count, each item takes 1 span.
                        return ((GridLayoutManager) getLayoutManager()).getSpanCount() /
                                spanCount;
                    }
                }
            });
        }
    }

    public TabBarHolder tabBarHolder = new TabBarHolder();

    public void setTabBar(LinearLayout tabBar) {
        this.tabBarHolder.tabBar = tabBar;
    }

    /**
     * Read on each getSpanSize call, so a new value affects later layouts without replacing the
     * lookup. It must be nonzero because it divides the grid's span count.
     */
    public void setViewSpan(int span) {
        this.spanCount = span;
    }

    public TripleLayoutRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnScrollListener(new ScrollListener(this));
    }
}
