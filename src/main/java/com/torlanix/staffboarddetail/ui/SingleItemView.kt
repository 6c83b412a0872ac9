/*
 * Supplies a compact product card by extending ProductCardComponentView: it inflates its own
 * layout and gives that layout's views to the base class through overridden properties. Each
 * property is backed by a lazy lookup that is resolved on first access. setData stores the entity
 * and passes it to the base class's setup. The overridden price and sold-out hooks only toggle the
 * sold-out cover, the coming-soon label and the sold-out text. Every lookup depends on the
 * inflation in init having run first.
 */
package com.torlanix.staffboarddetail.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.cms.SoldOutActionType
import app.dispatch.IdRes2
import app.dispatch.LayoutRes
import product.ProductImageCustomSetting as ProductImageSetting
import app.productcard.ProductCardEntity
import app.util2.ImageLoader
import app.util2.ViewFinder
import cartevent.AddToShoppingCartMode
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import views.ViewUtils
import java.math.BigDecimal

@SuppressLint("ViewConstructor")
class SingleItemView(context: Context, attrs: AttributeSet?, addToShoppingCardMode: AddToShoppingCartMode, flags: Int) :
    ProductCardComponentView(context, null, addToShoppingCardMode) {

    /**
     * The JVM names keep this property's accessors from clashing with the getData() function
     * below, which would otherwise share the default getter's JVM signature.
     */
    @get:JvmName("getDataOrNull") @set:JvmName("setDataOrNull")
    var data: ProductCardEntity? = null
    private val lazyBrandName = ViewFinder.lazyFindViewIn<TextView>(this, IdRes2.staff_board_product_card_brand_name)
    private val lazyTitleView = ViewFinder.lazyFindViewIn<TextView>(this, IdRes2.staff_board_product_card_product_name)
    private val lazySkuInfo = ViewFinder.lazyFindViewIn<TextView>(this, IdRes2.staff_board_product_card_sku_info)
    private val lazyImageView = ViewFinder.lazyFindViewIn<ProductInfoSmallImageView>(this, IdRes2.product_card_product_img)
    private val lazySuggestPriceView = ViewFinder.lazyFindViewIn<TextView>(this, IdRes2.product_card_suggest_price)
    private val lazyPriceView = ViewFinder.lazyFindViewIn<TextView>(this, IdRes2.product_card_price)
    private val lazyAddToFavButton = ViewFinder.lazyFindViewIn<FavoriteButton>(this, IdRes2.product_card_fav_button)
    private val lazyAddToShoppingCartButton = ViewFinder.lazyFindViewIn<View>(this, IdRes2.product_card_add_to_shopping_cart)
    private val soldOutImageCover: View by ViewFinder.lazyFindViewIn(this, IdRes2.product_card_soldout_cover)
    private val soldOutTextView: TextView by ViewFinder.lazyFindViewIn(this, IdRes2.product_card_sold_out_text)
    private val comingSoonLabel: View by ViewFinder.lazyFindViewIn(this, IdRes2.product_card_comingsoon_label)

    init {
        // Inflation must come first, because the lines after it and every lazy lookup search the
        // children that this call adds.
        View.inflate(context, LayoutRes.staff_board_product_card_list, this)
        // The unit is dp, so the text size is 12dp rather than scaled sp.
        soldOutTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        // Reading suggestPriceView here resolves its lazy lookup, and the suggested price is
        // struck through for the life of the view.
        ViewUtils.setStrikeThrough(suggestPriceView, true)
    }

    override fun clearPriceViews() {
        comingSoonLabel.visibility = View.GONE
    }

    override fun showSoldOutState() {
        soldOutImageCover.visibility = View.GONE
    }

    override fun bindProductCard(imageScale: CmsProductCardEdge, picList: List<String>) {
        // Only the first entry of picList is loaded. With an empty list nothing is loaded, but the
        // center-crop setting below is still applied.
        if (picList.isNotEmpty()) {
            ImageLoader.getInstance(context).load(picList.first(), imageView)
        }
        val imageSetting = ProductImageSetting()
        imageSetting.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setCustomSetting(imageSetting)
    }

    override val addToFavButton: FavoriteButton get() {
        return lazyAddToFavButton.value
    }

    override val addToShoppingCartButton: View get() {
        return lazyAddToShoppingCartButton.value
    }

    override val brandName: TextView get() {
        return lazyBrandName.value
    }

    fun getData(): ProductCardEntity {
        // Falls back to a placeholder made of a zero, empty text and an empty list, zero amounts
        // and four false flags, so callers get a non-null value before setData has run.
        return data ?: ProductCardEntity(
            0,
            "",
            listOf(),
            "",
            BigDecimal.ZERO,
            BigDecimal.ZERO,
            false,
            false,
            false,
            false
        )
    }

    override val imageView: ProductInfoSmallImageView get() {
        return lazyImageView.value
    }

    override val priceView: TextView get() {
        return lazyPriceView.value
    }

    override val skuInfo: TextView get() {
        return lazySkuInfo.value
    }

    override val suggestPriceView: TextView get() {
        return lazySuggestPriceView.value
    }

    override val titleView: TextView get() {
        return lazyTitleView.value
    }

    override fun resetSoldOutState() {
        comingSoonLabel.visibility = View.VISIBLE
    }

    override fun applySoldOutAction(soldOutActionType: SoldOutActionType) {
        // Shows the cover and fills the sold-out text from the action type through ViewUtils.
        soldOutImageCover.visibility = View.VISIBLE
        ViewUtils.bindSoldOutText(soldOutTextView, soldOutActionType)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Re-emit the current value so observers refresh
        getVm().productCardData.let { it.value = it.value }
    }

    fun setData(ixroRixSingleItem: ProductCardEntity) {
        // Storing the entity first makes getData() return it rather than the placeholder.
        data = ixroRixSingleItem
        this.setup(ixroRixSingleItem)
    }
}
