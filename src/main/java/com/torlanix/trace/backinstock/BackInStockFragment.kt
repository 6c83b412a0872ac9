/*
 * Shows the restock-notice list for a signed-in account, or an empty view with a button when no
 * account is cached. onCreateView only inflates the binding and adds a list decoration. onStart
 * builds the listener, the adapter with two styled header lines and the swipe helper, but only
 * while the RecyclerView has no adapter, then observes the view model's list, message and event
 * data with the view lifecycle owner. Listener callbacks open product pages, report a cancel to
 * analytics, or launch a subscribe coroutine in the view model scope.
 */
package com.torlanix.trace.backinstock

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper

import app.common.ArrayUtils
import res.R

import app.nav.AppNavigator

import app.rx.AnalyticsTracker

import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.category.ListMode as LayoutType
import com.torlanix.data.model.salepagev2info.SalePageKindDef

import ui.DensityUtils

import app.util2.StringUtils

import deliverynotice.BackInStockAdapter
import deliverynotice.BackInStockObserver
import deliverynotice.BackInStockProduct
import deliverynotice.BackInStockSubscribeCoroutine
import deliverynotice.BackInStockSwipeCallback
import deliverynotice.BackInStockViewModel

import databinding.BackInStockBinding

import productfilter.SnackbarActionListener

import decoration.ListItemDecoration

import app.launcher.ActivityDestination

import g2.DispatchingObserver

import kotlinx.coroutines.launch

class BackInStockFragment : ActionBarFragment() {
    // This property is only valid between onCreateView and onDestroy.
    var binding: BackInStockBinding? = null
    /**
     * Scoped to this fragment through viewModels(), so it outlives view recreation and its data
     * survives when a new view is built.
     */
    val viewModel: BackInStockViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BackInStockBinding.inflate(inflater, container, false)
        binding?.apply {
            // Added in onCreateView, so each newly inflated view gets exactly one decoration with
            // dividers, xsmall spacing and edges included.
            recyclerView.addItemDecoration(ListItemDecoration().apply {
                showDivider = true
                setSpanCount(6)
                setLayoutType(LayoutType.LIST)
                setSpacing(R.dimen.xsmall_space)
                includeEdge = true
            })
        }

        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        // The screen view is sent before super.onResume, using the activity title; requireActivity
        // throws if the fragment is not attached.
        AnalyticsTracker.getInstance().sendScreenView(
            context?.getString(R.string.fa_back_in_stock_view_type),
            requireActivity().title.toString(), null, false
        )

        super.onResume()
    }

    @Suppress("LongMethod")
    override fun onStart() {
        // Without a cached account only the empty view with its login button is shown; no adapter,
        // swipe helper or observers are set up.
        if (!ArrayUtils.hasCachedAccount()) {
            showEmptyView(true)
        } else if (binding!!.recyclerView.adapter == null) {
            setLoading(true)

            val backInStockListener = object : BackInStockListener {
                override fun onRetry() {
                    setLoading(true)
                }

                override fun onProductClick(product: BackInStockProduct) {
                    // Hidden sale pages open by their hidden code and do nothing when that code is
                    // empty; every other kind opens by productId.
                    if (SalePageKindDef.Hidden.name == product.salePageKind) {
                        if (!StringUtils.isEmpty(product.hiddenSalePageCode)) {
                            (AppNavigator.createHiddenProductPageDestination(product.hiddenSalePageCode) as ActivityDestination)
                                .start(requireActivity())
                        }
                    } else {
                        (AppNavigator.createProductPageDestination(product.productId) as ActivityDestination)
                            .start(requireActivity())
                    }
                }

                override fun onCancelRestock(product: BackInStockProduct) {
                    // Cancel here only sends the analytics event and hides the progress bar; this
                    // listener does not call the view model itself.
                    AnalyticsTracker.getInstance().sendBackInStockEvent(
                        1L,
                        product.productId.toString(),
                        product.name,
                        product.price.toDouble(),
                        product.shopSrn.toString(),
                        product.category,
                        context?.getString(R.string.fa_back_in_stock_view_type),
                        null,
                        product.variant
                    )
                    setLoading(false)
                }

                override fun onSubscribe(product: BackInStockProduct) {
                    // Runs in viewModelScope, so the subscription keeps going if the view is
                    // destroyed; the coroutine receives the view model and the product.
                    viewModel.viewModelScope.launch(block = BackInStockSubscribeCoroutine(viewModel, product))
                }
            }
            // The local copy ensures the adapter and all three observers are tied to the same view
            // lifecycle owner.
            val viewLifecycleOwner = viewLifecycleOwner
            // The first header line ends in a newline and gets a 15dp absolute text size across
            // its whole length; the second line below gets 13dp.
            val message = SpannableString(
                "${context?.getString(R.string.back_in_stock_management_page_message_1)}\n"
            ).apply {
                setSpan(
                    AbsoluteSizeSpan(dpToPx(15.0f)), 0, length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            val bottomMessage = SpannableString(
                context?.getString(R.string.back_in_stock_management_page_message_2)
            ).apply {
                setSpan(
                    AbsoluteSizeSpan(dpToPx(13.0f)), 0, length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The header texts are passed to the adapter in order: main message first, bottom
            // message second.
            val source = listOf(message, bottomMessage)
            val backInStocAdapter = BackInStockAdapter(
                backInStockListener,
                viewLifecycleOwner,
                source
            )
            binding!!.recyclerView.run {
                // A grid with span count 1 lays rows out as a single column.
                layoutManager = GridLayoutManager(
                    requireActivity(), 1
                )
                adapter = backInStocAdapter
            }
            ItemTouchHelper(BackInStockSwipeCallback(backInStocAdapter)).apply {
                attachToRecyclerView(binding!!.recyclerView)
            }
            // Although these observers are added in onStart, they are registered only once for
            // each view lifecycle owner, while the list has no adapter yet.
            viewModel.dataList.observe(
                viewLifecycleOwner,
                DispatchingObserver(this, backInStocAdapter)
            )
            // The message and event streams both use BackInStockObserver, told apart only by the
            // second argument, 0 or 1.
            viewModel.message.observe(
                viewLifecycleOwner,
                BackInStockObserver(this, 0)
            )
            viewModel.event.observe(
                viewLifecycleOwner,
                BackInStockObserver(this, 1)
            )
        }

        // super.onStart is called only after the setup above.
        super.onStart()
    }

    /**
     * A login-empty state shows the button and wires it to SnackbarActionListener; any other state
     * hides the button. The empty view becomes visible in both cases, and nothing here hides it
     * again.
     */
    fun showEmptyView(isLoginEmpty: Boolean) {
        binding!!.emptyView.also {
            it.run {
                if (isLoginEmpty) {
                    emptyButton.visibility = View.VISIBLE
                    setOnEmptyBtnClickListener(SnackbarActionListener(this@BackInStockFragment))
                } else {
                    this.hideEmptyButton()
                }
            }
        }.visibility = View.VISIBLE
    }

    fun setLoading(isLoadingVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        binding!!.progressBar.visibility = if (isLoadingVisible) View.VISIBLE else View.GONE
    }

    fun dpToPx(value: Float): Int {
        // Converts with the current context's display metrics, so the header text sizes follow the
        // device density.
        return DensityUtils.dpToPx(value, context?.resources?.displayMetrics)
    }

    /**
     * The callbacks the adapter uses to report user actions; it is implemented inline in onStart.
     */
    interface BackInStockListener {
        fun onRetry()

        fun onProductClick(product: BackInStockProduct)

        fun onCancelRestock(product: BackInStockProduct)

        fun onSubscribe(product: BackInStockProduct)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
