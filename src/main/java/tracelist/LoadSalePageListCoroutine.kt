package tracelist

import android.view.View
import app.api.graphQLQuery
import app.cms.AppConfig
import app.common.FavoriteStore
import app.favorite.model.FavoriteItem
import app.log.Logger
import com.torlanix.graphql.api.FavoriteListQuery
import com.torlanix.trace.DorbeLixListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the member's favorites of the shop into the favorites list and keeps their ids on the
 * device (which also updates the favorites badge); the progress bar is hidden when done, also
 * after a failure, which is logged.
 */
class LoadSalePageListCoroutine(private val fragment: DorbeLixListFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = withContext(Dispatchers.IO) { graphQLQuery(FavoriteListQuery(AppConfig.getShopId())) }
            val favorites = (response.data as? FavoriteListQuery.Data)?.favorite.orEmpty()
                .filterNotNull()
                .map { FavoriteItem(it) }
            val adapter = fragment.mAdapter
            adapter.items.clear()
            adapter.items.addAll(favorites)
            adapter.notifyDataSetChanged()
            fragment.context?.let { FavoriteStore(it).saveFavorites(favorites) }
        } catch (e: Throwable) {
            Logger.error(e)
        } finally {
            fragment.binding?.progressBar?.visibility = View.GONE
        }
    }
}
