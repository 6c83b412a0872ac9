package app.salepage

import com.torlanix.graphql.api.salePage.Android_salePageQuery
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import java.math.BigDecimal

/**
 * A sale page's main info, from the sale page query and its extra query, as the page's info model
 * reads it: id, title and prices.
 */
class SalePageMainInfo(
    val mainInfo: Android_salePageQuery.MainInfo,
    val extraMainInfo: Android_salePage_extraQuery.MainInfo
) {

    val salePageId: Int get() = mainInfo.salePageId ?: 0

    val title: String? get() = mainInfo.title

    val price: BigDecimal? get() = mainInfo.price?.let { BigDecimal.valueOf(it) }

    val suggestPrice: BigDecimal? get() = mainInfo.suggestPrice?.let { BigDecimal.valueOf(it) }
}
