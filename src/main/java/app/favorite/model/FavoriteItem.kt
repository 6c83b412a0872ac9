/*
 * Copies a GraphQL favorite into a UI model, converting both prices to BigDecimal.
 */
package app.favorite.model

import com.torlanix.graphql.api.FavoriteListQuery
import java.math.BigDecimal

class FavoriteItem(favorite: FavoriteListQuery.Favorite) {
    val salePageId: Int? = favorite.salePageId
    val title: String? = favorite.title
    val picUrl: String? = favorite.picUrl
    /**
     * A null price stays null; otherwise its string form is parsed, which throws if it is not a
     * valid decimal.
     */
    val suggestPrice: BigDecimal? = favorite.suggestPrice?.let { BigDecimal(it.toString()) }
    val price: BigDecimal? = favorite.price?.let { BigDecimal(it.toString()) }
    val shopId: Int? = favorite.shopId
}
