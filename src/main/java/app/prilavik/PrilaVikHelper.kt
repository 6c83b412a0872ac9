package app.prilavik

import app.cms.AppConfig
import app.productcard.ProductCardRepo
import app.retrofit.ApiHelper
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepagev2info.SalePageWrapper

/**
 * The requests of a buy-extra card: the full sale page behind the card, and putting one of a
 * sale page without SKU choices in the cart.
 */
class PrilaVikHelper {

    private val productCardRepo = ProductCardRepo()

    /** The sale page with its SKUs; [SalePageWrapper.EMPTY] when it could not be loaded. */
    suspend fun getSalePage(salePageId: Int): SalePageWrapper =
        productCardRepo.getProductInfo(salePageId.toString())

    /** Puts one of [wrapper]'s only SKU in the cart; null when the service gave no answer. */
    suspend fun addToCart(wrapper: SalePageWrapper): ReturnCode? =
        ApiHelper.getApiService()
            .getAddToShoppingCartCoroutine(
                AppConfig.getShopId(),
                wrapper.salePageId,
                wrapper.skuPropertySetList[0].SaleProductSKUId.toInt(),
                1,
                "",
                0
            )
            .body()
}
