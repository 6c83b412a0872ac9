/*
 * Gives the product pager a parallax effect by shifting it down by a third of the scroll offset.
 */
package zc;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.IdRes2;

import com.torlanix.product.ProductRecyclerView;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

public class ProductScrollListener implements ProductRecyclerView.ScrollListener {

    public ProductScrollListener(ProductFirstScreenFragment fragment) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int scrollY, int dy) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // Position 0 holds the pager row; once that row is out of layout, findViewByPosition
            // returns null and no shift is applied.
            final View pagerView = ((LinearLayoutManager) layoutManager).findViewByPosition(0);
            if (pagerView == null) {
                return;
            }
            final View pagerContainer = pagerView.findViewById(IdRes2.viewholder_product_pager_pager);
            // With scrollY 300 the pager is pushed down 100, so it rises only 200 and moves at two
            // thirds of the list's speed.
            pagerContainer.setTranslationY(scrollY / 3f);
        }
    }
}
