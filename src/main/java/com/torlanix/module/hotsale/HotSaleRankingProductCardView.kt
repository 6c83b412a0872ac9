/*
 * A ranking product card whose view tree is built in init, each view given a product card id. The
 * lazy lookups find those views by id on first use and pass them to the base card, which drives
 * the title, prices, favourite and cart buttons. The overrides of the base card's hooks clear the
 * prices, show or hide the sold-out cover and load the picture. setRanking alone sets the rank
 * badge, which has no id, so no lookup can find it.
 */
package com.torlanix.module.hotsale

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.cms.SoldOutActionType
import app.dispatch.IdRes2
import app.sidebar.AddToCartButtonLookup
import app.sidebar.FavoriteButtonLookup
import app.sidebar.PriceLookup
import app.sidebar.ProductImageLookup
import app.sidebar.SuggestPriceLookup
import app.sidebar.TitleLookup
import app.util2.ImageLoader
import cartevent.AddToShoppingCartMode
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import product.ProductImageCustomSetting
import ui.ViewVisibilityUtils

/**
 * A product card of the hot sale ranking: picture (with the product's rank, 1 for the best seller,
 * in a badge over it), title, prices, favourite and add-to-cart buttons. Its views are built in
 * code with the product card's view ids, which the lookups find them by.
 */
@SuppressLint("ViewConstructor")
class HotSaleRankingProductCardView(context: Context, cartEventHandler: AddToShoppingCartMode) :
    ProductCardComponentView(context, null, cartEventHandler) {

    /** The card's content: every view of the card, found by its product card id. */
    val contentView: LinearLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    /**
     * The rank badge, written only by setRanking.
     */
    private val rankingView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#CC000000"))
    }
    /**
     * A cover over the whole picture, hidden until a sold-out state or action shows it.
     */
    private val soldOutCover = FrameLayout(context).apply {
        id = IdRes2.product_card_soldout_cover
        setBackgroundColor(Color.parseColor("#99FFFFFF"))
        visibility = View.GONE
    }
    private val soldOutText = TextView(context).apply {
        id = IdRes2.product_card_sold_out_text
        gravity = Gravity.CENTER
    }

    /**
     * Each lookup runs on first access and the found view is kept; it depends on init having added
     * a view with the matching id.
     */
    override val titleView: TextView by lazy(TitleLookup(this))
    override val addToFavButton: FavoriteButton by lazy(FavoriteButtonLookup(this))
    override val priceView: TextView by lazy(PriceLookup(this))
    override val suggestPriceView: TextView by lazy(SuggestPriceLookup(this))
    override val imageView: ProductInfoSmallImageView by lazy(ProductImageLookup(this))
    override val addToShoppingCartButton: View by lazy(AddToCartButtonLookup(this))

    init {
        orientation = VERTICAL
        val density = resources.displayMetrics.density
        val picture = FrameLayout(context)
        picture.addView(
            ProductInfoSmallImageView(context).apply { id = IdRes2.product_card_product_img },
            FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )
        // 24 dp converted to pixels: at density 2.0 the badge is a 48 by 48 pixel square.
        val badgeSize = (24 * density).toInt()
        // Pinned to the picture's top start corner, over the image.
        picture.addView(rankingView, FrameLayout.LayoutParams(badgeSize, badgeSize, Gravity.TOP or Gravity.START))
        soldOutCover.addView(soldOutText, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added last, so the cover is drawn over both the image and the rank badge.
        picture.addView(soldOutCover, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        contentView.addView(picture, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        contentView.addView(TextView(context).apply {
            id = IdRes2.product_card_title
            maxLines = 2
        })
        contentView.addView(TextView(context).apply { id = IdRes2.product_card_price })
        contentView.addView(TextView(context).apply { id = IdRes2.product_card_suggest_price })
        val buttons = LinearLayout(context).apply { orientation = HORIZONTAL }
        buttons.addView(FavoriteButton(context).apply { id = IdRes2.product_card_fav_button })
        buttons.addView(TextView(context).apply { id = IdRes2.product_card_add_to_shopping_cart })
        contentView.addView(buttons)
        addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows the product's rank in the ranking (1 for the best seller). */
    fun setRanking(ranking: Int) {
        // The number is shown as given, without a range check.
        rankingView.text = ranking.toString()
    }

    override fun clearPriceViews() {
        // The price views are emptied, not hidden.
        priceView.text = ""
        suggestPriceView.text = ""
    }

    override fun showSoldOutState() {
        soldOutCover.visibility = View.VISIBLE
    }

    override fun resetSoldOutState() {
        // Only the cover is hidden; any text set by applySoldOutAction stays until the next
        // action.
        soldOutCover.visibility = View.GONE
    }

    override fun applySoldOutAction(action: SoldOutActionType) {
        soldOutCover.visibility = View.VISIBLE
        // The cover's text comes from the action; showSoldOutState shows the cover without setting
        // any text.
        ViewVisibilityUtils.bindSoldOutText(soldOutText, action)
    }

    /** The card's picture: the first of [labels] (picture addresses), in the card edge's proportions. */
    override fun bindProductCard(item: CmsProductCardEdge, labels: List<String>) {
        // A new setting on each bind, so a crop from an earlier product does not carry over.
        val setting = ProductImageCustomSetting()
        setting.heightWidthRatio = item.getHeightWidthRatio()
        // Only a ratio of exactly 1.0 keeps the default scale type; 1.5, for example, crops from
        // the centre.
        if (item.getHeightWidthRatio() != 1.0) {
            setting.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        imageView.setCustomSetting(setting)
        // Only the first address is loaded; an empty list loads no picture.
        labels.firstOrNull()?.let { ImageLoader.getInstance(context).load(it, imageView) }
    }
}
