package com.torlanix.product.firstscreen;

import androidx.fragment.app.Fragment;

/**
 * The picture listener of the product page's first screen: keeps the fragment whose gallery shows
 * the pictures. A tapped picture opens the large picture screen from the fragment's activity, as
 * the gallery does for its own listener, so it is one of those.
 */
public class ProductPictureListener extends ProductGalleryListener implements GalleryPagerAdapter.PagerItemListener {

    public ProductPictureListener(Fragment fragment) {
        super(fragment);
    }
}
