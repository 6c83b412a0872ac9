/*
 * Returns a shop's introduction from the CDN service, WebApiClient.webCdnService.
 */
package app.api

class ShopIntroductionFetcher {

    suspend fun fetch(shopId: Int) = WebApiClient.webCdnService.getShopIntroduction(shopId)
}
