/*
 * Handles row actions from the promotion discount list for one fragment. Picture and item clicks
 * both open the promotion page through the fragment's helper and then log the same analytics
 * category and action, with labels that tell the two clicks apart. onLoadingStart shows the
 * progress bar, fetches extra info for the shop and position in a liveData coroutine, and passes
 * the prompt message to a SwitchingObserver.
 */
package app.promotion.list

import android.view.View
import androidx.lifecycle.liveData
import app.api.WebApiClient
import app.cms.AppConfig
import app.dispatch.R
import app.rx.AnalyticsTracker
import com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment
import app.log.Logger
import model.PromotionPageType
import ui.observer.SwitchingObserver

class PromotionDiscountListener(private val fragment: PromotionDiscountDataFragment) :
    PromotionDiscountAdapter.OnItemActionListener {
    override fun onPictureClick(position: Int, pageType: PromotionPageType) {
        PromotionDiscountDataFragment.openPromotionPage(fragment, position, pageType)

        AnalyticsTracker.getInstance().trackEvent(
            fragment.getString(R.string.ga_category_promotion_discount_list),
            fragment.getString(R.string.ga_action_promotion_discount_list_click_item),
            fragment.getString(R.string.ga_label_promotion_discount_list_click_item_picture)
        )
    }

    override fun onItemClick(position: Int, pageType: PromotionPageType) {
        PromotionDiscountDataFragment.openPromotionPage(fragment, position, pageType)

        AnalyticsTracker.getInstance().trackEvent(
            fragment.getString(R.string.ga_category_promotion_discount_list),
            fragment.getString(R.string.ga_action_promotion_discount_list_click_item),
            fragment.getString(R.string.ga_label_promotion_discount_list_click_item_other)
        )
    }

    override fun onLoadingStart(position: Int) {
        val shopId = AppConfig.getShopId()
        val context = fragment.requireContext()
        // The non-null assertion means this must only be called while the fragment's view binding
        // exists.
        val progressBar = fragment.binding!!.promotionDiscountProgressbar
        val lifecycleOwner = fragment.viewLifecycleOwner

        progressBar.visibility = View.VISIBLE

        // The block starts only once the view lifecycle is at least STARTED, because LiveData
        // observers are active only in that state.
        liveData {
            kotlin.runCatching {
                // Any null along data, prompt or message emits an empty string rather than
                // nothing.
                emit(
                    WebApiClient.getPromotionAdditionalInfo(shopId, position)
                        .data?.prompt?.message.orEmpty())
            }.onFailure {
                // On failure nothing is emitted, so the observer receives no value.
                Logger.log(it)
            }.also {
                // This runs after success and after failure alike, so the bar is always hidden
                // once the request ends.
                progressBar.visibility = View.GONE
            }
        }.observe(lifecycleOwner, SwitchingObserver(context))
    }
}
