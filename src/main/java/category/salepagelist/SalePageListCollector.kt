package category.salepagelist

import app.productcard.ProductCardEntity
import productcard.CouponProductItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects sale page items, converts them to product cards and appends them to the view.
 */
class SalePageListCollector(private val presenter: SalePageListPresenter) :
    FlowCollector<List<CouponProductItem>> {
    override suspend fun emit(value: List<CouponProductItem>) {
        // An empty page appends nothing, so the next offset is unchanged.
        val productCards: List<ProductCardEntity> = value.map { item ->
            ProductCardEntity.from(item, presenter.productCardAttribute)
        }
        // The view receives the page before it is appended to productCards, whose size sets the
        // next offset.
        presenter.view.showItems(productCards)
        presenter.productCards.addAll(productCards)
    }
}
