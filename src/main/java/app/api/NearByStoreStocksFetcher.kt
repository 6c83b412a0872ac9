/*
 * Returns nearby retail store stocks of one product in a shop from WebApiClient.webApiService.
 */
package app.api

class NearByStoreStocksFetcher {

    suspend fun fetch(shopId: Int, productId: Int) = WebApiClient.webApiService.getNearByRetailStoreStocks(shopId, productId)
}
