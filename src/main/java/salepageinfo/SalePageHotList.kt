package salepageinfo

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import java.math.BigDecimal

/**
 * The shop's hot-selling products shown under a product page; entries without an id are dropped.
 */
class SalePageHotList(hotList: Android_salePage_extraQuery.HotList?) {

    /**
     * A hot product. The hot list carries a single price, so it is the suggested price as well.
     */
    data class Item(
        val salePageId: Int,
        val title: String,
        val picUrl: String,
        val price: BigDecimal,
        val suggestPrice: BigDecimal
    )

    val items: List<Item> = hotList?.data?.filterNotNull()?.mapNotNull { data ->
        val id = data.salePageId ?: return@mapNotNull null
        val price = data.price?.let { BigDecimal.valueOf(it) } ?: BigDecimal.ZERO
        Item(id, data.title ?: "", data.picUrl ?: "", price, price)
    } ?: emptyList()
}
