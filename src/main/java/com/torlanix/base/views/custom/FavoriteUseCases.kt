package com.torlanix.base.views.custom

import app.api.WebApiClient
import app.cms.AppConfig
import app.common.FavoriteStore
import de.greenrobot.event.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Adds sale page [salePageId] to the member's favorites on the server, then to the favorites kept
 * on the device, and tells the screens that list favorites. A failed request throws, for the
 * button's error handling.
 */
suspend fun addFavoriteUseCase(salePageId: Int, button: FavoriteButton) {
    val response = withContext(Dispatchers.IO) {
        WebApiClient.webApiService.addTraceItem(salePageId, AppConfig.getShopId())
    }
    if (!response.isSuccessful) {
        throw HttpException(response)
    }
    FavoriteStore(button.context).addFavoriteId(salePageId)
    EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess")
}

/**
 * Removes sale page [salePageId] from the member's favorites on the server and on the device, and
 * tells the screens that list favorites. A failed request throws.
 */
suspend fun removeFavoriteUseCase(salePageId: Int, button: FavoriteButton) {
    val response = withContext(Dispatchers.IO) {
        WebApiClient.webApiService.deleteTraceItem(salePageId, AppConfig.getShopId())
    }
    if (!response.isSuccessful) {
        throw HttpException(response)
    }
    FavoriteStore(button.context).removeFavoriteId(salePageId)
    EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess")
}
