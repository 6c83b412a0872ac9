/*
 * A product card for CMS pages that fills one grid cell from a CmsItem and derives its padding and
 * background from CmsSpaceInfo. bindProduct turns the item's CmsProduct into a ProductCardEntity
 * and hands it to the inherited setup, which calls the overrides here for images, price views and
 * sold-out state. applySpacing is separate, so the adapter must call it with the cell's index, the
 * item count and whether the cell is in the first row. Child views are looked up lazily from the
 * layout that is inflated when the view is built.
 */
package com.torlanix.cms.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cartevent.CmsCustomPageTracker
import cartevent.CmsHiddenPageTracker
import cartevent.CmsMainPageTracker
import cartevent.CartActionBase as DefaultAddToShoppingCartMode

import app.cms.data.CmsPageAdapter

import cmsdata.CmsItem

import app.cms.view.AddToCartButtonFinder
import app.cms.view.CardClickListener
import app.cms.view.FavoriteButtonFinder
import app.cms.view.PriceViewFinder
import app.cms.view.ProductCardLayoutFinder
import app.cms.view.ProductImagePagerFinder
import app.cms.view.SuggestPriceViewFinder
import app.cms.view.TitleViewFinder

import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductImagePagerView
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.cms.CmsType
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.salepagev2info.SalePageKindDef

import product.ProductImageCustomSetting

import app.productcard.ProductCardEntity

import res.R

import app.cms.SoldOutActionType

import spacing.CmsSpacingHelper

import time.DateTime

import ui.DensityUtils
import ui.ViewVisibilityUtils

import java.math.BigDecimal

@SuppressLint("ViewConstructor")
class CmsSmallProductComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    cmsType: CmsType
) : ProductCardComponentView(context, null, DefaultAddToShoppingCartMode()) {
    private val cmsType: CmsType = cmsType
    /**
     * inflate with attachToRoot true returns the parent, so root is this view itself; it must be
     * declared before soldOutCover and comingSoonLabel, which search it eagerly during
     * construction.
     */
    val root = LayoutInflater.from(context).inflate(R.layout.cms_product_card_view_item, this, true)
        .apply { this.setBackgroundColor(Color.WHITE) }
    private val productCardView: ConstraintLayout by lazy(ProductCardLayoutFinder(this))
    override val titleView: TextView by lazy(TitleViewFinder(this))
    override val imageView: ProductImagePagerView by lazy(ProductImagePagerFinder(this))
    override val suggestPriceView: TextView by lazy(SuggestPriceViewFinder(this))
    override val priceView: TextView by lazy(PriceViewFinder(this))
    override val addToFavButton: FavoriteButton by lazy(FavoriteButtonFinder(this))
    override val addToShoppingCartButton: View by lazy(AddToCartButtonFinder(this))
    private val soldOutCover: View = root.findViewById(R.id.product_card_soldout_cover)
    private val comingSoonLabel: View = root.findViewById(R.id.product_card_comingsoon_label)

    init {
        // Reading the lazy suggestPriceView here looks the view up right after inflation, because
        // the property initializers above run before init.
        ViewVisibilityUtils.setVisibleOrGone(suggestPriceView, true)
    }

    override fun clearPriceViews() {
        // Only the coming-soon label is hidden; the price texts themselves are left as they are.
        comingSoonLabel.visibility = View.GONE
    }

    /**
     * Shows the cover; applySoldOutAction sets its text.
     */
    override fun showSoldOutState() {
        soldOutCover.visibility = View.VISIBLE
    }

    /**
     * An empty picList keeps the pager's current images, but the ratio setting below is still
     * applied.
     */
    override fun bindProductCard(imageScale: CmsProductCardEdge, picList: List<String>) {
        // message is built but not logged
        "ProductCardComponentView#setImage: " + picList
        if (picList.isNotEmpty()) {
            imageView.setImageUrls(picList)
        }
        setImageViewCustomSetting(imageScale)
    }

    override fun resetSoldOutState() {
        soldOutCover.visibility = View.GONE
    }

    fun setImageViewCustomSetting(imageScale: CmsProductCardEdge) {
        val productImageCustomSetting = ProductImageCustomSetting()
        productImageCustomSetting.heightWidthRatio = imageScale.getHeightWidthRatio()
        // Any ratio other than exactly 1.0 crops to fill, e.g. 1.5 gives a taller frame with
        // CENTER_CROP, while 1.0 keeps the setting's default scale type.
        if (imageScale.getHeightWidthRatio() != 1.0) {
            productImageCustomSetting.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        imageView.setCustomSetting(productImageCustomSetting)
    }

    override fun applySoldOutAction(soldOutActionType: SoldOutActionType) {
        // Makes the cover visible itself, so this works without showSoldOutState being called
        // first, then binds its text for the action type.
        soldOutCover.visibility = View.VISIBLE
        val soldOutText = soldOutCover.findViewById<TextView>(R.id.product_card_sold_out_text)
        ViewVisibilityUtils.bindSoldOutText(soldOutText, soldOutActionType)
    }

    /**
     * Computes padding in pixels for one cell: fixed horizontal padding by column parity, and top
     * and bottom padding that only custom spacing can change from the 5sp default.
     */
    fun applySpacing(info: CmsSpaceInfo?, index: Int, size: Int, isFirstRow: Boolean) {
        val screenHeight = context.resources.displayMetrics.heightPixels
        val baseTopPx = DensityUtils.getPixelFromSp(10f, context.resources.displayMetrics).toInt()
        val baseBottomPx = DensityUtils.getPixelFromSp(10f, context.resources.displayMetrics).toInt()
        var finalBottomPx = DensityUtils.getPixelFromSp(5f, context.resources.displayMetrics).toInt()
        var finalTopPx = DensityUtils.getPixelFromSp(5f, context.resources.displayMetrics).toInt()

        val basePdStart: Int
        val basePdEnd: Int
        // Even indexes get 10sp at the start and 5sp at the end; odd indexes get the reverse.
        if (index % 2 == 0) {
            basePdStart = DensityUtils.getPixelFromSp(10f, context.resources.displayMetrics).toInt()
            basePdEnd = DensityUtils.getPixelFromSp(5f, context.resources.displayMetrics).toInt()
        } else {
            basePdStart = DensityUtils.getPixelFromSp(5f, context.resources.displayMetrics).toInt()
            basePdEnd = DensityUtils.getPixelFromSp(10f, context.resources.displayMetrics).toInt()
        }

        if (info != null) {
            // Color.parseColor throws IllegalArgumentException for a malformed backgroundColor
            // string.
            root.setBackgroundColor(Color.parseColor(info.backgroundColor))

            if ("custom" == info.spacingSetting) {
                // With one or two items every cell is treated as both the top and the bottom row.
                if (size <= 2) {
                    val finalFirstTopPaddingPercentInt = info.paddingTop
                    if (finalFirstTopPaddingPercentInt != null) {
                        // paddingTop is a percent of screen height with integer division, e.g. 5
                        // on a 2000px screen gives 5 * 2000 / 100 = 100px; cells reported as being
                        // in the first row keep the 5sp top.
                        val finalFirstTopPaddingPercentPx = finalFirstTopPaddingPercentInt * screenHeight / 100
                        if (!isFirstRow) {
                            finalTopPx = finalFirstTopPaddingPercentPx
                        }
                    }

                    val finalBottomPaddingDpInt = info.paddingBottom
                    if (finalBottomPaddingDpInt != null) {
                        finalBottomPx = CmsSpacingHelper.toPercentPx(finalBottomPaddingDpInt, screenHeight, 100)
                    }
                } else {
                    // With more than two items only indexes 0 and 1 may take the custom top
                    // padding.
                    if (index in 0..1) {
                        val finalFirstTopPaddingPercentInt = info.paddingTop
                        if (finalFirstTopPaddingPercentInt != null) {
                            val finalFirstTopPaddingPercentPx = finalFirstTopPaddingPercentInt * screenHeight / 100
                            if (!isFirstRow) {
                                finalTopPx = finalFirstTopPaddingPercentPx
                            }
                        }
                    }

                    if (size % 2 == 0) {
                        // For an even count the last two cells take the bottom padding, e.g. size
                        // 6 gives indexes 4 and 5.
                        if (size - index <= 2) {
                            val finalBottomPaddingDpInt = info.paddingBottom
                            if (finalBottomPaddingDpInt != null) {
                                finalBottomPx = CmsSpacingHelper.toPercentPx(finalBottomPaddingDpInt, screenHeight, 100)
                            }
                        }
                    } else {
                        // For an odd count only the last cell takes it, e.g. size 5 gives index 4
                        // only.
                        if (size - index == 1 || index == -1) {
                            val finalBottomPaddingDpInt = info.paddingBottom
                            if (finalBottomPaddingDpInt != null) {
                                finalBottomPx = CmsSpacingHelper.toPercentPx(finalBottomPaddingDpInt, screenHeight, 100)
                            }
                        }
                    }
                }
            }
        } else {
            // Without space info the background falls back to the white color resource and all
            // padding stays at the defaults.
            root.setBackgroundColor(context.getColor(R.color.cms_color_white))
        }
        root.setPadding(basePdStart, finalTopPx, basePdEnd, finalBottomPx)
    }

    fun bindProduct(
        cmsProductItm: CmsItem<CmsProduct?>,
        imageRatio: CmsProductCardEdge, listener: CmsPageAdapter.ProductListener
    ) {
        val data = cmsProductItm.data
        val type = cmsProductItm.type
        // INVISIBLE rather than GONE keeps the cell's space in the grid while it has no data.
        if (data == null) {
            productCardView.visibility = INVISIBLE
        } else {
            productCardView.visibility = VISIBLE
            // Until isApiDataBack is set, the card shows a placeholder image and hides its text
            // and buttons instead of binding the entity.
            if (data.isApiDataBack) {
                val id = data.salePageId
                // Falls back to the numeric salePageId as a string when there is no salePageCode.
                val pageCode = if (data.salePageCode != null) data.salePageCode else data.salePageId.toString()
                val statusDef =
                    SalePageKindDef.from(data.statusDef)
                val title = if (data.title != null) data.title else ""
                val imgUrl = data.imgUrl
                val images =
                    if (data.pictureList != null) data.pictureList else listOf()
                // Only a selling quantity of exactly zero counts as sold out.
                val soldOut = data.sellingQty == 0
                val isSellingStartNow = data.sellingStartDateTime.toLong()
                val sellingStartDateTime = DateTime(isSellingStartNow)
                val suggestPrice =
                    if (data.suggestPrice != null) data.suggestPrice else BigDecimal.ZERO
                val price = if (data.price != null) data.price else BigDecimal.ZERO
                val isSuggestPriceVisible = true
                val isPriceVisible = true
                val showPrice = true
                val showSoldOut = false
                val soldOutActionType =
                    SoldOutActionType.from(data.soldOutActionType)
                val entity = ProductCardEntity(
                    id, title, images, imgUrl, price,
                    suggestPrice, soldOut, isSuggestPriceVisible, isPriceVisible, showPrice, sellingStartDateTime,
                    showSoldOut, 0, imageRatio, null, null, null,
                    pageCode, statusDef, soldOutActionType
                )
                // setup receives an empty title when title is null; the check below then replaces
                // it, and it must stay after setup so it is not overwritten.
                setup(entity)
            } else {
                imageView.setDefaultImg(context.getDrawable(R.drawable.bg_default))
                titleView.visibility = INVISIBLE
                priceView.visibility = INVISIBLE
                suggestPriceView.visibility = INVISIBLE
                addToFavButton.visibility = INVISIBLE
                addToShoppingCartButton.visibility = INVISIBLE
            }
            if (data.title == null) {
                titleView.text = context.getString(R.string.cms_item_product_no_title)
            }
            // Each known page type gets its own tracking category and cart tracker; any other type
            // keeps the cart mode given to the constructor.
            when (cmsType) {
                CmsType.MainPage -> {
                    val mainCategory = context.getString(R.string.ga_data_category_favorite_homepage)
                    setTracking(mainCategory)
                    addShoppingCartMode = CmsMainPageTracker()
                }
                CmsType.HiddenPage -> {
                    val hiddenCategory = context.getString(R.string.ga_data_category_hiddenpage)
                    setTracking(hiddenCategory)
                    addShoppingCartMode = CmsHiddenPageTracker()
                }
                CmsType.CustomPage -> {
                    val customCategory = context.getString(R.string.ga_data_category_custompage)
                    setTracking(customCategory)
                    addShoppingCartMode = CmsCustomPageTracker()
                }
                else -> {
                }
            }
            productCardView.setOnClickListener(CardClickListener(type, listener, cmsProductItm))
            // A tap on the image pager goes through the card's listener, so both take the same
            // click path.
            imageView.setOnClickListener { productCardView.performClick() }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0

        /** A tap on a part of [card] ([clicked], e.g. its image) is handled as a tap on the whole card. */
        @JvmStatic
        fun performProductCardClick(card: CmsSmallProductComponentView, clicked: View) {
            card.productCardView.performClick()
        }
    }
}
