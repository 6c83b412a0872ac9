package com.torlanix.module.coupon.web;

import com.torlanix.web.WebViewWithControlsFragment;

/**
 * The web page on which the member picks the store to exchange a coupon at: a web view page with
 * its controls, loading the URL it is opened with.
 */
public class CouponSelectStoreWebViewFragment extends WebViewWithControlsFragment {

    /** The web view type this page is shown as (the default one). */
    public static final int webViewType = 0;
}
