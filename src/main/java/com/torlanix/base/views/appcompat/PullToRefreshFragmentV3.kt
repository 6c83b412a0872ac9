package com.torlanix.base.views.appcompat

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Server-backed fragment whose content sits in a pull-to-refresh layout; subclasses assign
 * [swipeRefreshLayout] when they build their view and reload in onRefresh.
 */
abstract class PullToRefreshFragmentV3 : RetrofitActionBarFragment(), SwipeRefreshLayout.OnRefreshListener {

    @JvmField
    protected var swipeRefreshLayout: SwipeRefreshLayout? = null

    /** Hooks [swipeRefreshLayout] up to this fragment's onRefresh. */
    fun setupRefreshLayout() {
        swipeRefreshLayout?.setOnRefreshListener(this)
        setRefreshProgressOffset()
    }

    /** Where the refresh spinner appears; subclasses under a tab bar move it down. */
    open fun setRefreshProgressOffset() {
    }

    /** Ends the refresh spinner. */
    fun stopRefreshing() {
        swipeRefreshLayout?.isRefreshing = false
    }
}
