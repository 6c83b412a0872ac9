/*
 * Product page list adapter that delegates creating and binding rows to its dataHolder, and hands
 * extra state to two holder types as they are created.
 */
package jaldabex;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.productreview.ProductWebViewHolder;
import app.productreview.ReviewViewHolder;

import com.torlanix.product.ProductItemAdapter;

import recycler.BaseViewHolder;

public class JaldaBexAdapter extends ProductItemAdapter<Object> {

    @Nullable
    public String htmlContent;

    /**
     * The position of the first item of exactly {@code itemClass}, or -1 when there is none.
     */
    public int findPosition(Class<?> itemClass) {
        return indexOfItemClass(itemClass);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        try {
            holder.bind(dataHolder.items.get(position), position);
        } catch (Exception e) {
            throw e;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = dataHolder.createViewHolder(parent, viewType);

        // HTML is loaded only when the web holder is created, so htmlContent must be set before
        // that; later changes do not reach an existing holder here.
        if (baseViewHolder instanceof ProductWebViewHolder) {
            ProductWebViewHolder viewHolder = (ProductWebViewHolder) baseViewHolder;
            viewHolder.loadHtml(htmlContent);
        }

        // Review holders get a reference back to this adapter.
        if (baseViewHolder instanceof ReviewViewHolder) {
            ((ReviewViewHolder) baseViewHolder).setAdapter(this);
        }
        return baseViewHolder;
    }

}
