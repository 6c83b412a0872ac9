package app.cms.view

import android.view.View
import app.cms.data.CmsPageAdapter
import app.cms.model.CmsItem
import app.cms.model.CmsProductAData
import app.cms.model.CmsProductBData
import app.dispatch.R
import app.productcard.ProductCardEntity
import promotion.PromotionSalePageItem
import app.promotion.holder.PromotionSalePageViewHolder
import app.sidebar.RankingViewHolder
import com.torlanix.product.sku.SkuAddCartView
import com.torlanix.ui.AutoPlacePointsPayView

/**
 * Type code chosen by constructor decides how owner and item are cast in onClick; the meaning of
 * value differs per type.
 */
class CardClickListener : View.OnClickListener {
    val type: Int
    val value: Int
    val owner: Any
    val item: Any

    constructor(value: Int, owner: CmsPageAdapter.ProductListener, item: CmsItem) {
        this.type = 0
        this.value = value
        this.owner = owner
        this.item = item
    }

    constructor(owner: RankingViewHolder, item: ProductCardEntity, value: Int) {
        this.type = 1
        this.owner = owner
        this.item = item
        this.value = value
    }

    constructor(owner: PromotionSalePageViewHolder, item: PromotionSalePageItem, value: Int) {
        this.type = 2
        this.owner = owner
        this.item = item
        this.value = value
    }

    constructor(owner: AutoPlacePointsPayView, value: Int, item: SkuAddCartView) {
        this.type = 3
        this.owner = owner
        this.value = value
        this.item = item
    }

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val listener = owner as CmsPageAdapter.ProductListener
                val cmsItem = item as CmsItem
                // here value holds the CMS item's view type
                when (value) {
                    6 -> {
                        val productData = cmsItem as CmsProductAData
                        val handler = listener as CmsPageAdapter.ProductClickHandler
                        handler.onProductClick(productData.product, handler.adapter.context.getString(R.string.fa_cms_product_a))
                        // The click is reported before the product page opens.
                        CmsPageAdapter.openProductPage(handler.adapter, productData.product)
                    }
                    13 -> {
                        val productData = cmsItem as CmsProductBData
                        val handler = listener as CmsPageAdapter.ProductClickHandler
                        handler.onProductClick(productData.product, handler.adapter.context.getString(R.string.fa_cms_product_b))
                        CmsPageAdapter.openProductPage(handler.adapter, productData.product)
                    }
                }
            }
            1 -> {
                val holder = owner as RankingViewHolder
                val data = item as ProductCardEntity
                // value is passed through as the clicked position; a null listener ignores the
                // click.
                holder.listener?.onItemClick(data.salePageId, data.title, value)
            }
            2 -> {
                val holder = owner as PromotionSalePageViewHolder
                val data = item as PromotionSalePageItem
                holder.listener?.onSalePageClick(data, value)
            }
            else -> {
                // Any type not matched above, in practice 3, is the points-pay case.
                (item as SkuAddCartView).onPointsPayPropertyClick(owner as AutoPlacePointsPayView, value, v)
            }
        }
    }
}
