/*
 * Binds an info-module product entry to a small product card. The tracking string picks the
 * add-to-cart mode, and the card is filled from the item's sale page fields with fixed flags. The
 * click listener is set once at construction and reads whatever item the latest bind stored.
 */
package app.infomodule

import android.view.View

import app.infomodule.detail.InfoModuleAdapter
import app.infomodule.detail.InfoModuleBaseViewHolder

import app.infomodule2.R

import app.productcard.ProductCardEntity

import cartevent.GiftCyteRoNoticeItem
import cartevent.SalePageExtraErrorConsumer
import cartevent.SalePageQueryErrorConsumer

import com.torlanix.category.ui.SmallProductCardComponentView
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList

import infomodule.InfoCommonItem
import infomodule.InfoModuleItem

import time.DateTime

import java.math.BigDecimal

open class InfoModuleProductCardViewHolder(view: View, private val listener: InfoModuleAdapter.InfoModuleCallback?, private val tracking: String, extra: String)
    : InfoModuleBaseViewHolder(view) {

    private val productCardView: SmallProductCardComponentView = view as SmallProductCardComponentView
    /**
     * Null until the first bind, so clicks before then do nothing.
     */
    private var item: InfoModuleCommonDetailDataItemList? = null

    init {
        productCardView.setOnClickListener {
            if (listener != null) {
                item?.let {
                    listener.onProductClick(it)
                }
            }
        }
    }

    override fun bind(infoModuleItem: InfoModuleItem, position: Int) {
        item = (infoModuleItem as InfoCommonItem).itemList
        productCardView.setTracking(tracking)

        // Each branch compares the tracking value with a string resource; if none matches, the
        // card keeps whatever mode it had.
        when (tracking) {
            itemView.context.getString(R.string.ga_data_category_favorite_infomodule_article) -> {
                productCardView.setAddShoppingCartMode(SalePageExtraErrorConsumer())
            }
            itemView.context.getString(R.string.ga_data_category_favorite_infomodule_album) -> {
                productCardView.setAddShoppingCartMode(SalePageQueryErrorConsumer())
            }
            itemView.context.getString(R.string.ga_data_category_favorite_infomodule_video) -> {
                productCardView.setAddShoppingCartMode(GiftCyteRoNoticeItem())
            }
        }

        productCardView.setup(
            ProductCardEntity(
                salePageId = item!!.salePageId!!,
                title = item!!.title ?: "",
                multiplePicUrls = item!!.picList?.map { "https:$it" } ?: emptyList(),
                singlePicUrl = "https:" + item!!.picUrl,
                sellingStartDateTime = DateTime(0),
                suggestPrice = item!!.suggestPrice ?: BigDecimal.ZERO, //原價
                price = item!!.price ?: BigDecimal.ZERO, //售價
                isSoldOut = false,
                isComingSoon = false,
                isFavButtonVisible = true,
                isShoppingCartButtonVisible = false
            )
        )
    }

}
