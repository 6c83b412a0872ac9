/*
 * Generic RecyclerView adapter whose rows live in an AdapterDataHolder, which also creates
 * holders, counts rows and reports view types. Next to the data it keeps a parallel list of
 * ItemSpacing, one entry per row added through addItem, that ProductItemDecoration reads by
 * adapter position.
 */
package com.torlanix.product;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import recycler.AdapterDataHolder;
import recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProductItemAdapter<Base> extends RecyclerView.Adapter<BaseViewHolder> {

    public AdapterDataHolder<Base> dataHolder = new AdapterDataHolder<>();

    public List<ItemSpacing> itemOffsets = new ArrayList<>();

    /**
     * Adds the item and its spacing together so both lists keep the same index; adding to
     * dataHolder.items alone would shift spacings onto the wrong rows. The three ints are stored
     * in order as left, top and right.
     */
    public void addItem(Base item, int verticalSpacing, int topSpacing, int bottomSpacing) {
        dataHolder.items.add(item);
        itemOffsets.add(new ItemSpacing(verticalSpacing, topSpacing, bottomSpacing));
    }

    // find item index by a class
    public int indexOfItemClass(Class<? extends Base> itemClass) {
        List<Base> items = this.dataHolder.items;
        if (items == null || items.size() == 0) {
            return RecyclerView.NO_POSITION;
        }
        for (int index = 0; index < items.size(); index++) {
            Base item = items.get(index);
            // Matches the exact runtime class only, so a subclass of itemClass does not match; the
            // first match wins.
            if (item.getClass() == itemClass) {
                return index;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * Included in {@link RecyclerView.ItemDecoration} for easier addition and maintenance of
     * {@link ItemSpacing}
     */
    public static class ItemSpacing {

        public final int left;
        public final int top;
        public final int right;

        public ItemSpacing(int left, int top, int right) {
            this.left = left;
            this.top = top;
            this.right = right;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return dataHolder.createViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        try {
            holder.bind(dataHolder.items.get(position), position);
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public int getItemCount() {
        return dataHolder.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return dataHolder.getItemViewType(position);
    }

    /**
     * No bounds check; an index outside the list throws.
     */
    public Base getItem(int index) {
        return dataHolder.items.get(index);
    }
}
