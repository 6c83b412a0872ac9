package com.torlanix.web;

/**
 * A PX shop's activity relay page, whose link the caller passes as the url argument; the bottom
 * navigation is hidden while it shows.
 */
public class PxWebViewActivityPageFragment extends WebViewWithControlsFragment {
}
