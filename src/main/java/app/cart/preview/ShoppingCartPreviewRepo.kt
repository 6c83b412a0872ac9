/*
 * Fetches the preview type mapping for the configured app id and converts each response item into
 * a ShoppingCartPreviewType.
 */
package app.cart.preview

import app.api.WebApiClient
import app.cms.AppConfig
import com.torlanix.module.shoppingcart.ui.preview.PreviewType

class ShoppingCartPreviewRepo {
    suspend fun fetchShoppingCartPreviewData(): List<ShoppingCartPreviewType> {
        val appId = AppConfig.instance.getAppId()
        val response = WebApiClient.webApiService.getShoppingCartPreviewTypeMapping(appId)

        // No nulls reach callers: a missing type becomes UnKnown's value, a missing picture URL
        // becomes an empty string, and a null response, body, data or list becomes an empty list.
        return response?.body()?.data?.map { item ->
            val previewType = item.previewType ?: PreviewType.UnKnown.value
            val productList =
                item.salePageList?.map { salePageItem -> ProductDetail(salePageItem.picUrl ?: "") }
                    ?: emptyList()
            ShoppingCartPreviewType(
                previewType = previewType,
                productList = productList
            )
        } ?: emptyList()
    }
}
