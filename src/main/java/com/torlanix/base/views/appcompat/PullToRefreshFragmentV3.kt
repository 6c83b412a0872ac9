package com.torlanix.base.views.appcompat

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Server-backed fragment whose content sits in a pull-to-refresh layout; subclasses assign
 * [swipeRefreshLayout] when they build their view and reload in onRefresh.
 */
abstract class PullToRefreshFragmentV3 : RetrofitActionBarFragment(), SwipeRefreshLayout.OnRefreshListener {

    protected lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /** The same layout as [swipeRefreshLayout], under the name some screens use. */
    protected var mSwipeRefreshLayout: SwipeRefreshLayout
        get() = swipeRefreshLayout
        set(value) {
            swipeRefreshLayout = value
        }

    /** Hooks [swipeRefreshLayout] up to this fragment's onRefresh. */
    fun setupRefreshLayout() {
        if (!this::swipeRefreshLayout.isInitialized) {
            return
        }
        swipeRefreshLayout.setOnRefreshListener(this)
        setRefreshProgressOffset()
    }

    /** The same as [setupRefreshLayout]. */
    fun initSwipeRefreshLayout() {
        setupRefreshLayout()
    }

    /** The same as [setupRefreshLayout]. */
    fun initRefreshLayout() {
        setupRefreshLayout()
    }

    /** Where the refresh spinner appears; subclasses under a tab bar move it down. */
    open fun setRefreshProgressOffset() {
    }

    /** Ends the refresh spinner. */
    fun stopRefreshing() {
        if (this::swipeRefreshLayout.isInitialized) {
            swipeRefreshLayout.isRefreshing = false
        }
    }
}
