/*
 * Scroll listener that forwards each scroll step's vertical delta to the fragment's product page
 * listener.
 */
package zc;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.product.ProductPageListener;
import com.torlanix.product.ProductRecyclerView;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

public class ProductPageScrollListener implements ProductRecyclerView.ScrollListener {

    public final ProductFirstScreenFragment fragment;

    public ProductPageScrollListener(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int scrollY, int dy) {
        final ProductPageListener listener = fragment.productPageListener;
        if (listener != null) {
            // Only dy reaches onPageSelected; scrollY is not passed on, and nothing happens while
            // no listener is set.
            listener.onPageSelected(dy);
        }
    }
}
