/*
 * Deletes one favorite sale page over the network and, when the call succeeds, updates local
 * state. run launches a coroutine in the supplied scope and hands the work to DeleteFavoriteBlock.
 * That block performs the request on the IO dispatcher, then back in the launching context it
 * saves the adapter's current items, shows the empty view when none remain, posts a bus event and
 * records analytics. The fragment's adapter list is only read here; this code never removes the
 * item from it.
 */
package dorbelix

import android.view.View
import app.api.deleteTraceItem as DeleteTraceItemCoroutine
import app.common.FavoriteStore
import app.dispatch.StringRes2
import app.favorite.model.FavoriteItem
import app.log.Logger
import app.rx.AnalyticsTracker
import com.torlanix.trace.DorbeLixListFragment
import de.greenrobot.event.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class RemoveSalePageCoroutine(private val scope: CoroutineScope,
                                       private val item: FavoriteItem,
                                       private val fragment: DorbeLixListFragment,
                                       private val eventLabel: String) {

    fun run() {

        scope.launch {
            DeleteFavoriteBlock(scope = this,
                    item = item,
                    fragment = fragment,
                    eventLabel = eventLabel
            ).run()
        }
    }

    private class DeleteFavoriteBlock(
            private val scope: CoroutineScope,
            private val item: FavoriteItem,
            private val fragment: DorbeLixListFragment,
            private val eventLabel: String) {

        suspend fun run() {
            try {
                // A missing shop id or sale page id ends the block quietly, with no request, event
                // or analytics.
                val shopId = item.shopId ?: return
                val salePageId = item.salePageId ?: return

                // The blocking request runs on the IO dispatcher; the code after it resumes on the
                // dispatcher of the launching scope, where the views are touched.
                val response = withContext(context = Dispatchers.IO) {
                    DeleteTraceItemCoroutine(salePageId, shopId)
                }

                if (response.isSuccessful) {

                    val items = fragment.mAdapter.items

                    // Persists the list exactly as the adapter holds it at this moment.
                    FavoriteStore(fragment.activity).saveFavorites(items)

                    if (items.isEmpty()) {
                        fragment.binding!!.emptyView.visibility = View.VISIBLE
                    }

                    EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess")

                    AnalyticsTracker.getInstance().trackEvent(fragment.getString(StringRes2.ga_data_category_favorite_trace), eventLabel, item.salePageId.toString())
                    AnalyticsTracker.getInstance().trackAddToCart(item.salePageId.toString(), item.title, item.price!!.toDouble(), null, item.picUrl)
                }
            } catch (e: Throwable) {
                // Any failure is logged and swallowed, including a network error or a null binding
                // or price hitting a non-null assertion. Steps already completed before the throw,
                // such as the save or the bus post, stay done.
                Logger.logError(e)
            }
        }
    }
}
