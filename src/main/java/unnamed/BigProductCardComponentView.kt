/*
 * Inflates one card layout into itself and hands its title, picture pager, prices and buttons to
 * ProductCardComponentView, which drives the binding. This class only switches its sold-out cover
 * and coming-soon label and sets up the picture frame. Every lookup reads contentView, so
 * contentView must be initialized before them.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.cms.SoldOutActionType
import cartevent.CartActionBase
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductImagePagerView
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import product.ProductImageCustomSetting
import res.R
import ui.ViewVisibilityUtils

/**
 * A category list's product card in the large layout (one big card a row, picture above the texts).
 * The cart mode given here is a default; the list's holder sets the real one.
 */
@SuppressLint("ViewConstructor")
class BigProductCardComponentView(context: Context) : ProductCardComponentView(context, null, CartActionBase()) {

    /**
     * When attachToRoot is true, inflate returns the root it was given. So contentView is this
     * card itself, and each findViewById searches the card's inflated children.
     */
    private val contentView: View = LayoutInflater.from(context).inflate(R.layout.cms_product_card_view_item, this, true)

    override val titleView: TextView by lazy { contentView.findViewById<TextView>(R.id.product_card_title) }
    override val imageView: ProductImagePagerView by lazy { contentView.findViewById<ProductImagePagerView>(R.id.product_card_product_img) }
    override val priceView: TextView by lazy { contentView.findViewById<TextView>(R.id.product_card_price) }
    override val suggestPriceView: TextView by lazy { contentView.findViewById<TextView>(R.id.product_card_suggest_price) }
    override val addToFavButton: FavoriteButton by lazy { contentView.findViewById<FavoriteButton>(R.id.product_card_fav_button) }
    override val addToShoppingCartButton: View by lazy { contentView.findViewById<View>(R.id.product_card_add_to_shopping_cart) }

    /**
     * This lookup runs eagerly at construction. It works only because contentView is declared and
     * inflated above it.
     */
    private val soldOutCover: View = contentView.findViewById(R.id.product_card_soldout_cover)
    private val comingSoonLabel: View = contentView.findViewById(R.id.product_card_comingsoon_label)

    override fun clearPriceViews() {
        // Only the coming-soon label is hidden here; the price texts are left as they are.
        comingSoonLabel.visibility = View.GONE
    }

    override fun showSoldOutState() {
        soldOutCover.visibility = View.VISIBLE
    }

    override fun resetSoldOutState() {
        soldOutCover.visibility = View.GONE
    }

    override fun bindProductCard(item: CmsProductCardEdge, labels: List<String>) {
        if (labels.isNotEmpty()) {
            imageView.setImageUrls(labels)
        }
        val setting = ProductImageCustomSetting()
        setting.heightWidthRatio = item.getHeightWidthRatio()
        // The ratio is copied either way. Any ratio other than exactly 1.0, such as 1.5, also
        // crops to fill the frame, while 1.0 keeps the setting's default scale type.
        if (item.getHeightWidthRatio() != 1.0) {
            setting.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        imageView.setCustomSetting(setting)
    }

    override fun applySoldOutAction(action: SoldOutActionType) {
        // This shows the same cover as showSoldOutState and then sets the cover's text for the
        // given action.
        soldOutCover.visibility = View.VISIBLE
        ViewVisibilityUtils.bindSoldOutText(soldOutCover.findViewById(R.id.product_card_sold_out_text), action)
    }
}
