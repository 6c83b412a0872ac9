/*
 * Loads one page of the shop's promotion discount list when invoked as a suspend function. load
 * waits until the fragment is at least STARTED, sends the keyword, page, channel as promotionType,
 * a fixed source and the fragment's member card id, then gives the response to listener.block.
 * Errors are caught, and they are logged only when showError is true.
 */
package app.promotion.list

import androidx.lifecycle.whenStarted
import app.api.WebApiClient
import app.cms.AppConfig
import com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment
import app.log.Logger
import kotlinx.coroutines.CoroutineScope
import h3.PromotionListPage as PromotionListType

class ShopPromotionDiscountLoader(
    private val showError: Boolean,
    private val fragment: PromotionDiscountDataFragment,
    private val keyword: String,
    private val pageIndex: Int,
    private val pageSize: Int,
    private val channel: String,
    private val listener: PromotionDiscountRequest,
) : suspend (CoroutineScope) -> Unit {

    /** Runs [load] as the body of a coroutine started in the fragment's lifecycle scope. */
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // Errors from the request, from block, and lifecycle cancellation inside whenStarted are
        // all captured here and are not rethrown.
        runCatching {
            // whenStarted suspends until the fragment reaches STARTED and pauses its work whenever
            // it falls below, so block is only called while started.
            fragment.whenStarted {
                val res = WebApiClient.fetchShopPromotionDiscountList(
                    shopId = AppConfig.getShopId(),
                    sortOption = AppConfig.sortOption,
                    kw = keyword,
                    pageIndex = pageIndex,
                    pageSize = pageSize,
                    promotionType = channel,
                    source = "AndroidApp",
                    crmMemberCardId = fragment.crmMemberCardId,
                    promotionListType = PromotionListType.PromotionListPage,
                )
                listener.block(res)
            }
        }.onFailure {
            // When showError is false, a failed load leaves no trace and block is not called.
            if (showError) {
                Logger.log(it)
            }
        }
    }
}
