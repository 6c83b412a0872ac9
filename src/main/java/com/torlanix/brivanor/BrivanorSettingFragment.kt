package com.torlanix.brivanor

import com.torlanix.web.WebViewWithControlsFragment

/**
 * The member's profile settings page, a web page of the shop whose link the caller passes as the
 * url argument; the bottom navigation is hidden while it shows.
 */
class BrivanorSettingFragment : WebViewWithControlsFragment()
