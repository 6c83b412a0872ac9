package com.torlanix.module.promotion.ui.v1;

import androidx.fragment.app.Fragment;

/**
 * The promotion (v1) page's item click listener: holds the page's fragment, from whose activity
 * a tapped item (such as a free gift) opens.
 */
public class PromotionV1ItemClickAdapter implements PromotionV1Contract.PromoteItemClickListener {

    public final Fragment fragment;

    public PromotionV1ItemClickAdapter(Fragment fragment) {
        this.fragment = fragment;
    }
}
