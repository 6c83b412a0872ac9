/*
 * An activity that hosts the promotion info screen. It sets up the toolbar, title and back
 * navigation, then passes the promotion detail from its intent extras to PromotionDetailViewModel.
 * The view model is created lazily from this activity's store and default factory. Observers for
 * its detail and status data are registered before the load call.
 */
package com.torlanix.module.promotion.ui.v3.detailpage

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelLazy
import base.BaseIdRes
import app.clicks.ClickDispatcher
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import promotion.PromotionLayouts
import promotion.PromotionStrings
import promotiondetail.PromotionDetailViewModel
import promotiondetail.PromotionObserver
import app.util2.ViewFinder

class PromotionDetailInfoActivity : NyBaseDrawerActivity() {

    /**
     * The lookup runs only on first access, which happens after setContentView in onCreate.
     */
    private val toolbarLazy: Lazy<Toolbar> = ViewFinder.bindView(this, BaseIdRes.toolbar)

    private val viewModelLazy: Lazy<PromotionDetailViewModel> = ViewModelLazy(
        PromotionDetailViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
    )

    val viewModel: PromotionDetailViewModel
        get() = viewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(PromotionLayouts.promotion_engine_detail_info_activity_layout)

        // This must follow setContentView, because the lazy toolbar lookup needs the inflated
        // layout.
        setSupportActionBar(toolbarLazy.value)

        setActionBarTitle2(resources.getString(PromotionStrings.strings_promote_promote_activity_infp))
        setBackNavigation(ClickDispatcher(this))

        // Missing extras fall back to an empty Bundle, which leaves data null and promotionId 0.
        val bundle = intent.extras ?: Bundle()

        // The detail sits inside an inner bundle; if either level is missing, the result is null.
        val data = bundle.getBundle("com.torlanix.base.utils.navigator.argument.provider.PromotionDetailInfoArgumentProvider.RealArgument")
            ?.getParcelable<PromotionEngineDetailData>("com.torlanix.promoteinfo.activity.data")

        val promotionId = bundle.getInt("com.torlanix.base.utils.navigator.argument.provider.PromotionDetailInfoArgumentProvider.PromotionId")

        viewModel.detail.observe(this, PromotionObserver(this, 0))
        viewModel.status.observe(this, PromotionObserver(this, 1))

        // Uses the passed data directly, otherwise loads the detail by id
        viewModel.loadPromotionDetail(data, promotionId)
    }

    companion object {
        const val UNUSED_FLAG = 0
    }
}
