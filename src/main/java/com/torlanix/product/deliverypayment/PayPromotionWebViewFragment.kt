/*
 * Shows a web page with controls, and sets bottom navigation and toolbar buttons by whether the
 * screen was opened from the shopping cart.
 */
package com.torlanix.product.deliverypayment

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import app.dispatch.BottomNavigationVisibility
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment
import kotlin.properties.Delegates

class PayPromotionWebViewFragment : WebViewWithControlsFragment() {
    /**
     * Delegates.notNull throws if this is read before onCreate assigns it.
     */
    private var isFromShoppingCart: Boolean by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only a null arguments bundle falls back to true; a bundle that lacks the key yields
        // false.
        isFromShoppingCart = arguments?.getBoolean("com.torlanix.extra.is.open.from.shopping.cart") ?: true
        BottomNavigationVisibility.updateVisibility(requireActivity(), isFromShoppingCart)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (isFromShoppingCart && activity is WebViewContentActivity) {
            (activity as WebViewContentActivity).setToolbarButtonsVisible(true, true)
        }
    }
}
