package com.torlanix.product.firstscreen;

import androidx.fragment.app.Fragment;

/**
 * The picture listener of the product page's first screen: keeps the fragment whose gallery shows
 * the pictures.
 */
public class ProductPictureListener implements GalleryPagerAdapter.PagerItemListener {

    public final Fragment fragment;

    public ProductPictureListener(Fragment fragment) {
        this.fragment = fragment;
    }
}
