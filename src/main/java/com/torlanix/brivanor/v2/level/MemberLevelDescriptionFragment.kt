package com.torlanix.brivanor.v2.level

import com.torlanix.web.WebViewWithControlsFragment

/**
 * The description of the shop's member levels, a web page whose link the caller passes as the url
 * argument; the bottom navigation is hidden while it shows.
 */
class MemberLevelDescriptionFragment : WebViewWithControlsFragment()
