package com.torlanix.module.promotion.ui.v3.salepagelist

import adapterhelper.SetAdapterHelper
import android.content.Context
import app.category.tree.CategoryNode
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.module.promotion.R
import rewardview.SpacingItemDecoration
import loadmore.NewLoadMoreScrollListener
import promotion.PromotionItem
import recyclerscroll.LoadMoreScrollListener
import salepage.PromoteSpanSizeLookup
import promoteadapter.SalePageListAdapter as SalePageAdapter

class PromoteSalePageListFragment : Fragment() {
    /**
     * Looked up from the current rootView on each access, so it must come after onCreateView has
     * set rootView.
     */
    private val recyclerView: RecyclerView
        get() = rootView.findViewById(R.id.promote_engine_sale_page_recycler_view)

    private var loadMoreListener: NewLoadMoreScrollListener? = null

    private var spacingDecoration = SpacingItemDecoration()
    private val salePageAdapter = SalePageAdapter()
    private val salePageData = arrayListOf<PromotionItem<*>>()

    private var isAdapterInitialized: Boolean = false

    var isFragmentResumed: Boolean = false

    lateinit var rootView: View

    var adapterHelper: SetAdapterHelper<*>? = null

    var tagId: String = ""

    /** The tab's tag id, as the promotion page calls it. */
    val mTagId: String
        get() = tagId

    /** The tab's rows; the promotion page fills them. */
    val salePageList: ArrayList<PromotionItem<*>>
        get() = salePageData

    val items: ArrayList<PromotionItem<*>>
        get() = salePageData

    val adapter: SalePageAdapter
        get() = salePageAdapter

    /** Whether the list has been set up, so its adapter can be told about changes. */
    val isViewCreated: Boolean
        get() = isAdapterInitialized

    /** The category the tab's list shows, when one is picked. */
    var salePageWrapper: CategoryNode? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Load-more works only when the parent fragment is Loadable; otherwise a null listener
        // reaches LoadMoreScrollListener.
        if (parentFragment is NewLoadMoreScrollListener.Loadable) {
            loadMoreListener = NewLoadMoreScrollListener(parentFragment as NewLoadMoreScrollListener.Loadable)
        }
        // A missing tag argument becomes an empty string, never null.
        tagId = arguments?.getString("PromoteSalePageListFragment.TagId", "")?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.promotion_engine_salepage_fragment, null)
        isAdapterInitialized = false
        return rootView
    }

    override fun onResume() {
        super.onResume()

        // The list is set up on the first resume of each view; later resumes just refresh it.
        if (!isAdapterInitialized) {
            // Set before setup so that a later resume can never add a second decoration or scroll
            // listener.
            isAdapterInitialized = true

            recyclerView.itemAnimator = DefaultItemAnimator().apply {
                changeDuration = 300
            }
            val layout: GridLayoutManager = SetAdapterLayout(context).apply {
                // The span lookup is given this fragment to decide item span sizes.
                spanSizeLookup = PromoteSpanSizeLookup(this@PromoteSalePageListFragment)
            }
            recyclerView.addItemDecoration(spacingDecoration)
            recyclerView.layoutManager = layout

            recyclerView.adapter = salePageAdapter
            salePageAdapter.data = salePageData
            recyclerView.addOnScrollListener(LoadMoreScrollListener(loadMoreListener))
        } else {
            salePageAdapter.notifyDataSetChanged()
        }
        // True only between onResume and onPause.
        isFragmentResumed = true
    }

    override fun onPause() {
        super.onPause()
        isFragmentResumed = false
    }
}
