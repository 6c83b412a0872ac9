/*
 * Calls the web APIs for a product card: it adds one unit of a SKU to the cart, and it loads a
 * sale page's info together with its real-time data. getProductInfo fetches the info from the CDN
 * service first. Only when that succeeds does it request the real-time data by the returned sale
 * page id. A null body or an unexpected return code becomes SalePageWrapper.EMPTY or a
 * SalePageFailure.
 */
package app.productcard

import app.api.WebApiClient
import app.api3.ApiResultCode
import app.common.CartCountRepository
import app.cms.AppConfig
import app.retrofit.ApiHelper
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepagev2info.SalePageWrapper

class ProductCardRepo {
    /**
     * Read once when the repo is built and reused for every call.
     */
    val shopId = AppConfig.getShopId()

    suspend fun addToCart(salePageId: Int, skuId: Int): SalePageResult {
        val addToCartResponse =
            ApiHelper.getApiService()
                .getAddToShoppingCartCoroutine(
                    shopId,
                    salePageId,
                    skuId,
                    1,
                    "",
                    0,
                )
        // A null body gives a failure with an empty message, and the cart count is then not
        // refreshed.
        val result: ReturnCode = addToCartResponse.body() ?: return SalePageResult.SalePageFailure(salePageId, "")
        CartCountRepository.instance.refreshCartCount(null);

        // Only API5101 counts as success; any other code passes the server's message on.
        return if (ApiResultCode.API5101.name == result.ReturnCode) {
            SalePageResult.SalePageSuccess(salePageId)
        } else {
            SalePageResult.SalePageFailure(salePageId, result.Message)
        }
    }

    suspend fun getProductInfo(productId: String): SalePageWrapper {
        val data = getSalePageV2Info(shopId, productId)
        // An EMPTY result is returned as is, with no real-time request.
        if (data == SalePageWrapper.EMPTY) return data
        val realTimeResponse = WebApiClient.webApiService.getSalePageRealTimeData(data.salePageId);
        // Missing real-time data falls back to SalePageRealTimeData.EMPTY, so the info is still
        // returned.
        val realData = realTimeResponse?.body() ?: SalePageRealTimeData.EMPTY;
        return SalePageWrapper(data.salePageInfo, realData)
    }

    private suspend fun getSalePageV2Info(
        shopId: Int,
        productId: String,
    ): SalePageWrapper {
        val response =
            WebApiClient.webCdnService.getSalePageV2Info(
                shopId,
                productId,
                AppConfig.salePageInfoVersion,
                "AndroidApp",
                true,
                null,
            )

        val result = response?.body() ?: return SalePageWrapper.EMPTY;
        if (ApiResultCode.API0001.name != result.returnCode) {
            return SalePageWrapper.EMPTY
        }
        return SalePageWrapper(result);
    }
}
