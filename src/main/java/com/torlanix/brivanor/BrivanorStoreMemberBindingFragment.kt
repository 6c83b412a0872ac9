package com.torlanix.brivanor

import com.torlanix.web.WebViewWithControlsFragment

/**
 * The page that binds the member to a store's membership, a web page of the shop whose link the
 * caller passes as the url argument; the bottom navigation is hidden while it shows.
 */
class BrivanorStoreMemberBindingFragment : WebViewWithControlsFragment()
