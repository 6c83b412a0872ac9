/*
 * Builds the grid card by inflating its layout into itself and finding each child view through a
 * lookup that runs on its first read. The found views go to ProductCardComponentView, which binds
 * the product. This class handles the favourite area's background, the sold-out cover and the
 * coming-soon label itself. nearByStocksClickListener starts as the constructor's callback and can
 * be replaced later.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.cms.SoldOutActionType
import cartevent.AddToShoppingCartMode
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductImagePagerView
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import product.ProductImageCustomSetting
import res.R
import ui.ViewVisibilityUtils

/**
 * A sale page list's product card in the grid layout (two cards a row): pictures, title, prices,
 * favourite and add-to-cart buttons. [clickListener] gets the sale page id, picture and title of
 * the card when its nearby-stocks action is tapped.
 */
@SuppressLint("ViewConstructor")
class GridListProductCardComponentView(
    context: Context,
    categoryTracker: AddToShoppingCartMode,
    clickListener: ((saleProductId: Int, listId: String, listTitle: String) -> Unit)?,
) : ProductCardComponentView(context, null, categoryTracker) {

    /**
     * When attachToRoot is true, inflate returns this card, so contentView is the card itself. It
     * is declared first because the eager lookups and the init block below need the layout already
     * inflated.
     */
    val contentView: View = LayoutInflater.from(context).inflate(R.layout.cms_product_card_view_item, this, true)

    var nearByStocksClickListener: ((Int, String, String) -> Unit)? = clickListener

    /**
     * Each lookup runs once, on first read, and its type allows a null result.
     */
    private val title by lazy(TitleLookup(this))
    private val image by lazy(ProductImageLookup(this))
    private val price by lazy(PriceLookup(this))
    private val suggestPrice by lazy(SuggestPriceLookup(this))
    private val favButton by lazy(FavButtonLookup(this))
    private val favBackground by lazy(FavBackgroundLookup(this))
    private val addToCartButton by lazy(AddToCartButtonLookup(this))

    /**
     * These overrides assert non-null. A layout without one of these views throws on first access,
     * not at construction.
     */
    override val titleView: TextView get() = title!!
    override val imageView: ProductImagePagerView get() = image!!
    override val priceView: TextView get() = price!!
    override val suggestPriceView: TextView get() = suggestPrice!!
    override val addToFavButton: FavoriteButton get() = favButton!!
    override val addToShoppingCartButton: View get() = addToCartButton!!

    private val soldOutCover: View = contentView.findViewById(R.id.product_card_soldout_cover)
    private val comingSoonLabel: View = contentView.findViewById(R.id.product_card_comingsoon_label)

    /**
     * Reading favBackground here forces its lookup during construction. When it is null, no
     * listener is set.
     */
    init {
        // The whole favourite area toggles the button, not only its icon.
        favBackground?.setOnClickListener(FavButtonClickAction(this))
    }

    override fun hideFavButton() {
        super.hideFavButton()
        // The call is null-safe, because the background lookup may find nothing. The base class
        // hides its part first.
        favBackground?.visibility = View.GONE
    }

    override fun clearPriceViews() {
        comingSoonLabel.visibility = View.GONE
    }

    override fun showSoldOutState() {
        soldOutCover.visibility = View.VISIBLE
    }

    override fun resetSoldOutState() {
        soldOutCover.visibility = View.GONE
    }

    override fun bindProductCard(item: CmsProductCardEdge, labels: List<String>) {
        // An empty list keeps the pictures shown; the frame ratio is applied either way.
        if (labels.isNotEmpty()) {
            imageView.setImageUrls(labels)
        }
        val setting = ProductImageCustomSetting()
        setting.heightWidthRatio = item.getHeightWidthRatio()
        // With a ratio of 1.0 the scale type stays at the default. A ratio such as 1.33 sets
        // CENTER_CROP, so the picture fills the frame.
        if (item.getHeightWidthRatio() != 1.0) {
            setting.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        imageView.setCustomSetting(setting)
    }

    override fun applySoldOutAction(action: SoldOutActionType) {
        // The sold-out text for the action is set on top of the cover that showSoldOutState would
        // also show.
        soldOutCover.visibility = View.VISIBLE
        ViewVisibilityUtils.bindSoldOutText(soldOutCover.findViewById(R.id.product_card_sold_out_text), action)
    }
}
