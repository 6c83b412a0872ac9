package com.torlanix.product;

import com.torlanix.web.WebViewWithControlsFragment;

/**
 * All the reviews of a product: the shop's review list page for the sale page, whose link the
 * caller passes as the url argument; the page's own title is shown.
 */
public class ProductAllReviewFragment extends WebViewWithControlsFragment {
}
