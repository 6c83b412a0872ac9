/*
 * Base for the promotion discount list screens. A subclass supplies loadData, which can fetch a
 * page through loadPromotions: a lifecycleScope coroutine running ShopPromotionDiscountLoader,
 * with the result going to a PromotionDiscountCallback. appendPromotions turns a response into
 * PromotionDiscountItem2 rows in promotionItems. loadIfNeeded starts a load only when the page is
 * visible and resumed and the adapter is empty; visibility comes from setUserVisibleHint, or from
 * onResume when there is no parent fragment.
 */
package com.torlanix.module.promotion.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.helper.PromotionDiscountUtils
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.views.TorlanixEmptyView
import databinding.PromotionDiscountFragmentBinding
import app.util2.DateRangeFormatter
import app.promotion.list.PromotionDiscountAdapter
import discount.PromotionDiscountCallback
import discount.PromotionDiscountSpacingDecoration
import app.promotion.list.ShopPromotionDiscountLoader
import kotlin.jvm.JvmField
import kotlinx.coroutines.launch
import model.PromotionDiscountItem2
import model.PromotionPageType
import d3.SalePageNavigator
import promotion.IdRes2
import promotion.PromotionLayouts
import promotion.PromotionStrings
import res.DimenRes
import scroll.ScrollEventWrapper as ScrollListenerWrapper
import scrolling.ScrollEvents
import ui.DensityUtils
import visibility.UserVisibleHintAware
import widget.LayoutRes

abstract class PromotionDiscountDataFragment : PullToRefreshFragmentV3(), ScrollEvents.ScrollEventListener, UserVisibleHintAware {
    /**
     * Null outside the span from onCreateView to onDestroyView; the methods here dereference it
     * with !!, so they throw if called while no view exists.
     */
    var binding: PromotionDiscountFragmentBinding? = null
    /**
     * Stays null unless the arguments hold the crmMemberCardId key; see onCreate.
     */
    var crmMemberCardId: Int? = null
    private var userVisible = false

    /**
     * Page size passed as the count to each loader call; 50 unless the maxCount argument overrides
     * it.
     */
    @JvmField
    var maxCount = 50

    /**
     * Held by the fragment, not the binding, so its rows outlive the view; onCreateView reattaches
     * it to each new RecyclerView.
     */
    @JvmField
    val adapter = PromotionDiscountAdapter()

    val promotionItems: MutableList<PromotionDiscountItem2> = ArrayList()

    fun showProgressBar() {
        binding!!.progressBar.visibility = View.VISIBLE
    }

    override fun hideEmptyView() {
        binding!!.floatingToolbox.visibility = View.GONE
    }

    fun loadPromotions(
        orderBy: String,
        startIndex: Int,
        isRefresh: Boolean,
        typeDef: String
    ) {
        val count = maxCount
        val listener = PromotionDiscountCallback(this, isRefresh)
        // loads one page of promotions and hands the result to the callback
        lifecycleScope.launch(
            block = ShopPromotionDiscountLoader(true, this, orderBy, startIndex, count, typeDef, listener)
        )
    }

    abstract fun loadData()

    /**
     * Called from both onResume and setUserVisibleHint, so the load starts on whichever of the two
     * conditions is met last.
     */
    fun loadIfNeeded() {
        if (userVisible && isResumed && adapter.itemCount == 0) {
            loadData()
        }
    }

    fun appendPromotions(promotionDiscount: PromotionDiscount) {
        val context = requireContext()
        // Read once, so every item in the batch is compared against the same instant.
        val current = System.currentTimeMillis()
        promotionDiscount.data.promotionList
            .map { data ->
                PromotionDiscountItem2(
                    promotionId = data.promotionId,

                    // block text
                    topBlockTitle = data.topBlockText ?: "",
                    topBlockText = data.topBlockText ?: "",

                    // image
                    imageUrls = if (data.isStoreOnlyPromotion) {
                        // Store-only promotions get no images even when salePageList has entries;
                        // otherwise a null salePageList gives an empty list.
                        listOf()
                    } else {
                        data.salePageList
                            ?.map { it.salePageImageUrl }
                            .orEmpty()
                    },

                    // title
                    title = data.name ?: "",

                    // label
                    labels = mutableListOf<String>()
                        .apply {
                            // Labels come in order: the top label, then the label list, then at
                            // most one time tag.
                            data.promotionTopLabel?.let { add(it) }
                            data.promotionLabelList
                                ?.let { addAll(it) }

                            // When both time checks would hold, only the coming-to-end tag is
                            // added, because the newest check sits in the else branch.
                            if (PromotionDiscountUtils.isEndTimeLessThan24hours(current, data.endDateTime.timeLong)) {
                                add(context.getString(PromotionStrings.promotion_discount_coming_to_end_tag))
                            } else if (PromotionDiscountUtils.isStartTimeLessThan24hours(
                                    current,
                                    data.startDateTime.timeLong
                                )
                            ) {
                                add(context.getString(PromotionStrings.promotion_discount_newest_tag))
                            }
                        },

                    // startDatetime
                    startDateTime = DateRangeFormatter.format(
                        context = context,
                        startDateTimeLong = data.startDateTime.timeLong,
                        endDateTimeLong = data.endDateTime.timeLong,
                        extraDateTimeText = data.extraDateTimeText ?: "",
                        shouldReturnEndTimeIfEqual = false
                    ),

                    // type
                    promotionPageType = if (data.isPromotionEngine && data.isStoreOnlyPromotion) {
                        PromotionPageType.V3DetailInfoPage
                    } else if (data.isPromotionEngine) {
                        PromotionPageType.V3
                    } else {
                        PromotionPageType.V1
                    }
                )
            }
            .let { promotionItems.addAll(it) }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            this.maxCount = it.getInt(
                "com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.maxCount",
                50
            )
            // Checked with containsKey because getInt returns 0 for a missing key, which would
            // otherwise be stored as a card id.
            if (it.containsKey("com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.crmMemberCardId")) {
                this.crmMemberCardId = it.getInt(
                    "com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.crmMemberCardId"
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set the content view and save the inflated content in the
        // swipe-to-refresh layout.
        swipeRefreshLayout = inflater.inflate(
            LayoutRes.swipe_refresh_widget,
            container,
            false
        ) as SwipeRefreshLayout
        // Inflate the original content view.
        val contentView = inflater.inflate(
            PromotionLayouts.promotion_discount_list,
            swipeRefreshLayout,
            false
        )
        // contentView was inflated with swipeRefreshLayout as parent only for its layout params
        // and not attached, so it is added here.
        swipeRefreshLayout.addView(contentView)

        // Each of the four required children is looked up by ID, and a missing one throws a
        // NullPointerException that names the resource, so a layout without any of them fails
        // here.
        val emptyView: TorlanixEmptyView = ViewBindings.findChildViewById(contentView, IdRes2.promotion_discount_empty_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    contentView.resources.getResourceName(IdRes2.promotion_discount_empty_view)
                )
            )
        val floatingToolbox: FloatingToolbox = ViewBindings.findChildViewById(contentView, IdRes2.promotion_discount_floating_toolbox)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    contentView.resources.getResourceName(IdRes2.promotion_discount_floating_toolbox)
                )
            )
        val progressBar: ProgressBar = ViewBindings.findChildViewById(contentView, IdRes2.promotion_discount_progressbar)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    contentView.resources.getResourceName(IdRes2.promotion_discount_progressbar)
                )
            )
        val recyclerView: RecyclerView = ViewBindings.findChildViewById(contentView, IdRes2.promotion_discount_recycler_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    contentView.resources.getResourceName(
                        IdRes2.promotion_discount_recycler_view
                    )
                )
            )

        val frgBinding = PromotionDiscountFragmentBinding(
            contentView as RelativeLayout,
            emptyView,
            floatingToolbox,
            progressBar,
            recyclerView
        )

        this.binding = frgBinding

        initSwipeRefreshLayout()

        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.adapter = adapter
        // After the view is recreated the adapter can still hold earlier rows, and loadIfNeeded
        // would then skip loading, so the spinner is hidden right away.
        if (adapter.itemCount != 0) {
            binding!!.progressBar.visibility = View.GONE
        }

        return swipeRefreshLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Without a parent fragment, resuming alone marks the page visible; inside a parent,
        // visibility comes only from setUserVisibleHint.
        if (parentFragment == null) {
            userVisible = true
        }

        loadIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Top spacing depends on the host: PromoteTabPagerFragment and no parent use
        // mmiddle_space, ShopMainFragmentV2 uses shop_home_top_margin, and any other parent gets
        // no spacing decoration.
        val dimenResId = when (parentFragment) {
            is PromoteTabPagerFragment -> {
                DimenRes.mmiddle_space
            }

            is ShopMainFragmentV2 -> {
                DimenRes.shop_home_top_margin
            }

            null -> {
                DimenRes.mmiddle_space
            }

            else -> {
                null
            }
        }

        dimenResId?.let {
            binding!!.recyclerView.addItemDecoration(
                PromotionDiscountSpacingDecoration(
                    DensityUtils.getDimensionPixelSize(it)
                )
            )
        }

        val listener = ScrollListenerWrapper(
            ScrollEvents(this, null)
        )
        binding!!.recyclerView.removeOnScrollListener(listener)
        binding!!.recyclerView.addOnScrollListener(listener)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Setting false stops later loads through loadIfNeeded but leaves loaded rows in place.
        userVisible = isVisibleToUser

        loadIfNeeded()
        if (isVisibleToUser) {
            // All rows are rebound whenever the page becomes visible, whether or not loadIfNeeded
            // started a load.
            adapter.notifyDataSetChanged()
        }
    }

    companion object {

        @JvmStatic
        fun openPromotionPage(fragment: PromotionDiscountDataFragment, promotionId: Int, type: PromotionPageType) {
            when (type) {
                PromotionPageType.V1 -> {
                    SalePageNavigator.openPromotionV1(fragment.requireActivity(), promotionId, false)
                }
                PromotionPageType.V3 -> {
                    SalePageNavigator.openPromotionV3(fragment.requireActivity(), promotionId, false)
                }
                PromotionPageType.V3DetailInfoPage -> {
                    SalePageNavigator.openPromotionV3DetailInfo(fragment.requireActivity(), promotionId, null, false)
                }
            }
        }
    }
}
