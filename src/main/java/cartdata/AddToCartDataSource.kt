package cartdata

import app.productcard.ProductCardRepo
import app.productcard.SalePageResult
import com.torlanix.data.model.salepagev2info.SalePageWrapper

/**
 * Where the add-to-cart helper reads a sale page and puts one of it in the cart; [kind] 0 is the
 * activity page's.
 */
class AddToCartDataSource(@JvmField val kind: Int) {

    private val repo = ProductCardRepo()

    suspend fun getSalePage(salePageId: Int): SalePageWrapper = repo.getProductInfo(salePageId.toString())

    suspend fun addToCart(salePageId: Int, skuId: Int): SalePageResult = repo.addToCart(salePageId, skuId)
}
