package com.torlanix.product.firstscreen;

import androidx.fragment.app.Fragment;

/**
 * The gallery click listener of the product page's first screen: keeps the fragment so a tapped
 * picture can open the large picture screen from its activity.
 */
public class ProductGalleryListener implements GalleryPagerAdapter.GalleryClickListener {

    public final Fragment fragment;

    public ProductGalleryListener(Fragment fragment) {
        this.fragment = fragment;
    }
}
