package com.torlanix.shopapp.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cms.data.CmsRefreshedListener
import app.cms.data.CmsView
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.cms.CmsType
import permission.FragmentPermissionRequester

/**
 * The Home tab of the shop home screen: the shop's CMS main page, in a pull-to-refresh layout.
 * The shop home passes its display order under [ARG_DISPLAY_ORDER].
 */
class ShopHomePageFragmentV3 : PullToRefreshFragmentV3(), CmsRefreshedListener {

    private var cmsView: CmsView? = null

    /** The display order the shop home gave this page. */
    val displayOrder: Int
        get() = arguments?.getInt(ARG_DISPLAY_ORDER, 0) ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = SwipeRefreshLayout(requireContext())
        swipeRefreshLayout = root
        val page = CmsView(
            _context = requireContext(),
            cmsType = CmsType.MainPage,
            hashCode = null,
            permissionHelper = PermissionHelper(FragmentPermissionRequester(this))
        )
        page.setOnCmsViewRefreshedListener(this)
        root.addView(page, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        ))
        cmsView = page
        setupRefreshLayout()
        return root
    }

    override fun onResume() {
        super.onResume()
        cmsView?.onResume()
    }

    override fun onStop() {
        super.onStop()
        cmsView?.onStop()
    }

    override fun onDestroyView() {
        cmsView = null
        super.onDestroyView()
    }

    override fun onRefresh() {
        cmsView?.onRefresh() ?: stopRefreshing()
    }

    override fun onPageReload() {
        stopRefreshing()
    }

    override fun hideLoading() {
        stopRefreshing()
    }

    /** Brings the page back to its top. */
    fun scrollToTop() {
        cmsView?.scrollToTop()
    }

    companion object {
        const val ARG_DISPLAY_ORDER = "com.shop.main.fragment.v3"
    }
}
