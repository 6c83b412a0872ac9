/*
 * Fetches sale pages by id from the web API and turns each into a product card, giving an empty
 * list when the response, its body or its list is null.
 */
package app.valnevik

import app.api.WebApiClient
import app.productcard.ProductCardEntity
import com.torlanix.data.model.salepage.SalePageShort

class SalePageListHistoryRepo {
    suspend fun getSalePageListHistory(salePageIds: String?): List<ProductCardEntity> {
        val salePageList: List<SalePageShort> =
            WebApiClient.webApiService.getSalePageDataByIds(salePageIds)?.body()?.SalepageList ?: emptyList()

        val newList = ArrayList<ProductCardEntity>()
        salePageList.forEach{
            newList.add(ProductCardEntity.fromSalePageShort(it, true))
        }
        return newList
    }
}
