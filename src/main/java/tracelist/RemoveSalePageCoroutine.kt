package tracelist

import app.api.WebApiClient
import app.cms.AppConfig
import app.common.FavoriteStore
import app.dispatch.StringRes2
import app.favorite.model.FavoriteItem
import app.log.Logger
import app.rx.AnalyticsTracker
import com.torlanix.trace.DorbeLixListFragment
import de.greenrobot.event.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes [item], already taken out of the favorites list, from the member's favorites on the
 * server and on the device, tells the screens that list favorites, and reports the removal with
 * [actionLabel] (remove button or swipe). A failure is logged.
 */
class RemoveSalePageCoroutine(
    private val item: FavoriteItem,
    private val fragment: DorbeLixListFragment,
    private val actionLabel: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val salePageId = item.salePageId ?: return
        try {
            val response = withContext(Dispatchers.IO) {
                WebApiClient.webApiService.deleteTraceItem(salePageId, item.shopId ?: AppConfig.getShopId())
            }
            if (response.isSuccessful) {
                fragment.context?.let { FavoriteStore(it).removeFavoriteId(salePageId) }
                EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess")
                AnalyticsTracker.getInstance().trackEvent(
                    fragment.getString(StringRes2.ga_data_category_favorite_trace),
                    actionLabel,
                    salePageId.toString()
                )
            }
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }
}
