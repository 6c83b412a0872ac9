/*
 * Shows the favorites list in a RecyclerView and lets each row be removed by a button or a swipe,
 * with a blocking progress dialog the adapter can raise. onCreateView inflates the binding,
 * creates the dialog and an adapter whose listener opens product pages and sends removals to
 * removeSalePage. onStart shows the progress bar and launches the loading coroutine in the view
 * lifecycle scope. removeSalePage drops the row locally, animates the change through DiffUtil,
 * then hands the removed item to a removal coroutine.
 */
package com.torlanix.trace

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import res.R

import app.nav.AppNavigator

import app.rx.AnalyticsTracker

import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.trace.pager.TraceListTabFragment

import tracelist.LoadSalePageListCoroutine
import dorbelix.RemoveSalePageCoroutine
import dorbelix.SalePageAdapter
import tracelist.SpacingItemDecoration
import dorbelix.SwipeToDeleteCallback

import databinding.TraceSalePageListBinding

import app.favorite.model.FavoriteItem

import java.util.ArrayList

class DorbeLixListFragment : ActionBarFragment() {
    /**
     * Assigned in onCreateView; removeSalePage reads its items, so it must not be called before
     * the view exists.
     */
    lateinit var mAdapter: SalePageAdapter
    // This property is only valid between onCreateView and onDestroyView.
    var binding: TraceSalePageListBinding? = null
    /**
     * Recreated on each onCreateView with the hosting activity, and shown or hidden only through
     * the adapter listener callbacks.
     */
    lateinit var mProgressDialog: ProgressDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TraceSalePageListBinding.inflate(inflater, container, false).apply {
            mProgressDialog = ProgressDialog(activity)

            mAdapter = SalePageAdapter(object : SalePageAdapter.AdapterListener {
                override fun onShowProgress() {
                    // The isShowing guard keeps repeated calls from showing the dialog again;
                    // being non-cancelable, back presses cannot close it, and onHideProgress
                    // dismisses it.
                    if (!mProgressDialog.isShowing) {
                        mProgressDialog.setTitle(R.string.add_cart_data_processing)
                        mProgressDialog.setCancelable(false)
                        mProgressDialog.show()
                    }
                }

                override fun onHideProgress() {
                    if (mProgressDialog.isShowing) {
                        mProgressDialog.dismiss()
                    }
                }

                override fun onProductClick(item: FavoriteItem?, position: Int) {
                    // Both the item and its salePageId are asserted non-null, so a null from the
                    // adapter throws NullPointerException.
                    AppNavigator.startProductPage(activity, item!!.salePageId!!)
                }

                override fun onRemoveButtonClick(item: FavoriteItem, position: Int) {
                    val label = getString(R.string.ga_data_action_favorite_remove_trace_remove_button)
                    // Both removal paths share removeSalePage and differ only in the analytics
                    // label, which records whether a button or a swipe triggered it.
                    removeSalePage(position, label)
                }

                override fun onDismiss() {
                }

                override fun onSwipe(viewHolder: RecyclerView.ViewHolder?, direction: Int) {
                    // A null view holder skips the removal entirely.
                    viewHolder?.adapterPosition?.let {
                        val label = getString(R.string.ga_data_action_favorite_remove_trace_swipe)
                        removeSalePage(it, label)
                    }
                }
            })

            recyclerView.adapter = mAdapter
            recyclerView.layoutManager = LinearLayoutManager(activity)
            // Only top padding is set; the dimension in pixels is truncated to Int.
            recyclerView.setPadding(0, recyclerView.resources.getDimension(R.dimen.xsmall_space).toInt(), 0, 0)
            recyclerView.addItemDecoration(SpacingItemDecoration())
            val itemTouchHelper = ItemTouchHelper(SwipeToDeleteCallback(mAdapter))
            itemTouchHelper.attachToRecyclerView(recyclerView)
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The title is set only when this fragment is nested in the TraceListTabFragment pager;
        // otherwise the current title stays.
        if (parentFragment != null && parentFragment is TraceListTabFragment) {
            setActionBarTitle(R.string.actionbar_title_favgood)
        }
        AnalyticsTracker.getInstance().sendScreenView(this.getString(R.string.fa_wish_list), null, null, false)
    }

    override fun onStart() {
        super.onStart()

        binding!!.run {
            progressBar.visibility = View.VISIBLE
        }

        // Because this runs on every onStart, each start launches a new load; launchWhenStarted
        // suspends it while the view lifecycle is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(LoadSalePageListCoroutine(this))
        sendGaScreenName(getString(R.string.ga_screen_name_my_fav))
    }

    fun removeSalePage(position: Int, actionLabel: String) {
        // position must be a valid index into items, or removeAt and this lookup throw.
        val salePageInfo = mAdapter.items[position]
        // Keep a copy of the current items so the diff can be computed after removal
        val oldList = ArrayList<FavoriteItem>()
        oldList.addAll(mAdapter.items)
        mAdapter.items.removeAt(position)
        // dispatchUpdatesTo notifies the adapter of just the computed changes, so removing
        // position 2 of 5 items animates only that row out.
        val result = DiffUtil.calculateDiff(mAdapter.FavoriteDiffCallback(mAdapter.items, oldList))
        result.dispatchUpdatesTo(mAdapter)
        // The remote removal starts after the row is already gone locally; it receives the removed
        // item, this fragment and the analytics label.
        RemoveSalePageCoroutine(
            viewLifecycleOwner.lifecycleScope,
            salePageInfo,
            this@DorbeLixListFragment,
            actionLabel
        ).run()
    }
}
