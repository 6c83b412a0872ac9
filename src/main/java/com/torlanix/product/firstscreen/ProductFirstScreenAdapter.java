/*
 * Builds the product first screen's list rows and hands the screen's four listeners to each
 * ProductPagerViewHolder when it is created. An Integer payload turns that holder's image pager to
 * the given page before normal binding runs.
 */
package com.torlanix.product.firstscreen;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.product.viewholder.ProductPagerViewHolder;

import com.torlanix.base.views.custom.FavoriteButton;
import com.torlanix.product.ProductItemAdapter;

import recycler.BaseViewHolder;

import java.util.List;

public class ProductFirstScreenAdapter extends ProductItemAdapter<Object> {

    /**
     * These fields are read only when a holder is created, so they must be set before the
     * RecyclerView asks for holders.
     */
    public GalleryPagerAdapter.GalleryClickListener youtubeListener;
    public ProductPagerViewHolder.ProductPagerListener skuListener;
    public GalleryPagerAdapter.PagerItemListener pictureListener;
    public FavoriteButton.FavoriteButtonListener favoriteListener;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = dataHolder.createViewHolder(parent, viewType);

        if (holder instanceof ProductPagerViewHolder) {
            // hand the screen's listeners to the product pager holder
            ((ProductPagerViewHolder) holder).galleryClickListener = youtubeListener;
            ((ProductPagerViewHolder) holder).listener = skuListener;
            ((ProductPagerViewHolder) holder).externalClickListener = favoriteListener;
            ((ProductPagerViewHolder) holder).adapterListener = pictureListener;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Only the first payload is checked; an Integer there is a page index, so a payload of 3
        // turns the image pager to its fourth page.
        if (payloads != null && !payloads.isEmpty()) {
            if (payloads.get(0) instanceof Integer && holder instanceof ProductPagerViewHolder) {
                int currentItem = (Integer) payloads.get(0);
                ProductPagerViewHolder galleryViewHolder = (ProductPagerViewHolder) holder;
                // The page is set only when the holder already has both its pager view and its
                // pager adapter.
                if (galleryViewHolder.imagePager != null && galleryViewHolder.pagerAdapter != null) {
                    galleryViewHolder.imagePager.setCurrentItem(currentItem);
                }
            }
        }
        // The superclass bind runs on every call, with or without a payload.
        super.onBindViewHolder(holder, position, payloads);
    }
}
