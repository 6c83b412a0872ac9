/*
 * Sets the tab up in two steps: onCreate reads the list type and gets two view models, the coupon
 * screen's shared one from the activity and this tab's own one. onCreateView builds a list with an
 * empty text laid over it. onViewCreated then watches the tab's coupon list for the view's
 * lifetime before it starts the load, so the loaded list reaches the observer. The member's
 * coupons load in a coroutine and the shop's through Rx; both write the result into the same view
 * model list. showCoupons replaces the adapter's rows.
 */
package com.torlanix.module.coupon.ui.store

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.mapper.CouponRepository
import app.cms.AppConfig
import app.coupon.store.StoreCouponAdapter
import app.coupon.store.StoreCouponItem
import app.coupon.store.StoreCouponListViewModel
import app.dispatch.FlowableUtils
import app.log.Logger
import com.torlanix.R
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.module.coupon.service.CouponApiHandler
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.retrofit.RetrofitResponses
import com.torlanix.retrofit.TorlaNixApiClient
import couponviewmodel.CouponViewModel
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import ui.observer.SwitchingObserver
import routing.AppRouter

/**
 * The store coupon tab of the coupon screens: the shop's in-store coupons (list type 0, the coupon
 * list tab) or the member's own (list type 1, the my coupon tab), loaded into the page's
 * [StoreCouponListViewModel] and shown through a [StoreCouponAdapter].
 */
class StoreCouponListFragment : Fragment() {

    /** 0: the shop's store coupons; 1: the member's own coupons. */
    var listType = 0
        private set

    lateinit var viewModel: StoreCouponListViewModel

    /** The coupon screen's shared state, for the rows that move to another tab. */
    lateinit var mainViewModel: CouponViewModel

    private lateinit var adapter: StoreCouponAdapter

    private lateinit var emptyView: TextView

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No arguments, or no entry for the key, gives 0; loadCoupons only checks for 1, so any
        // other value loads the shop's list.
        listType = arguments?.getInt(ARG_LIST_TYPE, 0) ?: 0
        // Scoped to the activity, so every tab of the coupon screen gets the same instance.
        mainViewModel = ViewModelProvider(requireActivity()).get(CouponViewModel::class.java)
        // Scoped to this fragment and built by a factory, because the view model needs a
        // repository in its constructor; the factory ignores modelClass, so it only works for
        // StoreCouponListViewModel.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                StoreCouponListViewModel(
                    CouponRepository(CouponManager(), CouponApiHandler(AppConfig.APP_ID), AppConfig.getShopId())
                ) as T
        }).get(StoreCouponListViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Built anew for each view; showCoupons before onCreateView would fail on the
        // uninitialised lateinit.
        adapter = StoreCouponAdapter(context, mainViewModel)
        // A tapped coupon opens its shop coupon detail page.
        adapter.listener = object : StoreCouponAdapter.OnCouponClickListener {
            override fun onCouponClick(item: PhpCouponItem) {
                AppRouter.toCouponDetail(item.content.id, false).navigate(context, null)
            }
        }
        val recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // The qualified name is needed: inside apply, a bare adapter is the RecyclerView's own
            // property.
            adapter = this@StoreCouponListFragment.adapter
        }
        // Hidden until showCoupons gets an empty list.
        emptyView = TextView(context).apply {
            gravity = Gravity.CENTER
            setText(R.string.all_coupon_redeemed)
            visibility = View.GONE
        }
        return FrameLayout(context).apply {
            addView(recyclerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            // Added last, so it is drawn on top of the list.
            addView(emptyView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle, so the observer goes away with the view and is added again
        // when the view is re-created.
        viewModel.couponList.observe(viewLifecycleOwner, SwitchingObserver(this))
        loadCoupons()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes a running shop list load so its result cannot reach a destroyed view; clear
        // keeps the container usable for the next view.
        disposables.clear()
    }

    /** Loads the tab's coupons into the view model; a failure is logged and leaves the list. */
    private fun loadCoupons() {
        if (listType == 1) {
            // The coroutine is cancelled when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    // lifecycleScope runs on the main thread, so the LiveData value can be set
                    // directly here.
                    viewModel.couponList.value = RetrofitResponses.parse(TorlaNixApiClient.coApiService.getMyCoupon(1))
                } catch (error: Throwable) {
                    Logger.logError(error)
                }
            }
        } else {
            // Errors are only logged, so the list keeps whatever it showed before.
            disposables.add(
                FlowableUtils.applyTransformer(TorlaNixApiClient.coApiService.couponList(1))
                    .subscribe({ list -> viewModel.couponList.value = list }, { error -> Logger.logError(error) })
            )
        }
    }

    /** Shows [coupons] as the tab's rows; none shows the empty text. */
    fun showCoupons(coupons: List<PhpCouponItem>) {
        // The old rows are replaced, not merged: three coupons give three rows.
        adapter.items.clear()
        adapter.items.addAll(coupons.map { StoreCouponItem(it) })
        adapter.notifyDataSetChanged()
        // An empty list shows the redeemed text over the now empty list.
        emptyView.visibility = if (coupons.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        const val ARG_LIST_TYPE = "com.torlanix.module.coupon.ui.my.store.coupon.type"
    }
}
