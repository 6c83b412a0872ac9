/*
 * Shows one promoted sale page as a card with an image, a title, current and struck-through
 * suggested prices, a rank badge, a selection check and an add button whose state depends on
 * stock. The constructor inflates the layout into this view and loads the rank icon array. setData
 * rebinds the card from a PromotionSalePageItem. setAddWordingListener applies the same sold-out
 * rule to the add button's click handler.
 */
package promote

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.animation.ValueWrapper
import app.cms.SoldOutActionType
import app.common.PriceLabel
import app.dispatch.AppContextHolder
import app.dispatch.DrawableRes
import app.util2.ImageLoader
import app.util2.lazyFindViewIn
import com.torlanix.data.model.promotion.v3.SalePage
import promotion.PromotionSalePageItem
import res.ArrayRes
import res.ColorRes
import res.IdRes
import res.PromotionLayouts
import shophome.ShopHomeResourceIds
import theme.ColorUtils
import ui.DensityUtils
import ui.TextBinding
import theme.ThemeManager
import views.ViewUtils

class PromoteSalePageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Child views are resolved by id on first access, not at construction.
     */
    private val mPromoteRank: ImageView by lazyFindViewIn(IdRes.promote_rank)

    private val mPromoteSelectedItem: ImageView by lazyFindViewIn(IdRes.promote_select_item)

    private val mPromoteMask: View by lazyFindViewIn(IdRes.promote_sold_out_mask)

    private val mPromoteSalePageAddWording: TextView by lazyFindViewIn(IdRes.promote_salepage_add_wording)

    private val mPromoteCheck: View by lazyFindViewIn(IdRes.promote_check_confirm)

    private val mPromoteProductImg: ImageView by lazyFindViewIn(IdRes.promote_salepage_img)

    private val mPromoteProductTitle: TextView by lazyFindViewIn(IdRes.promote_salepage_title)

    private val mPromoteProductSuggestPrice: TextView by lazyFindViewIn(IdRes.promote_salepage_suggest_price)

    private val mPromoteProductPrice: TextView by lazyFindViewIn(IdRes.promote_salepage_price)

    private val mMaskView: View by lazyFindViewIn(IdRes.promote_sold_out_mask_view)

    /**
     * Looked up with the same id as mPromoteMask; setData writes the sold-out text through it.
     */
    private val mMaskTextView: TextView by lazyFindViewIn(IdRes.promote_sold_out_mask)

    /**
     * Rank icon drawables are loaded in init from the application context, and setData indexes
     * them by the item's colorId.
     */
    private lateinit var rankIcons: TypedArray

    init {
        // Inflation must come first, because the lazy lookups, starting with the suggested price
        // below, read views from this layout.
        LayoutInflater.from(context).inflate(PromotionLayouts.promote_salepage_layout, this, true)
        ViewCompat.setElevation(this, 1f)
        this.setBackgroundColor(Color.WHITE)
        mPromoteProductSuggestPrice.paintFlags =
                mPromoteProductSuggestPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        val context = AppContextHolder.appContext
        rankIcons = context.resources.obtainTypedArray(ArrayRes.rank_icons)
        rankIcons.length()
    }

    /**
     * The listener is cleared only for a sold-out item whose action type is not back-in-stock
     * alert, compared ignoring case. For example, a sold-out item with that alert type keeps the
     * listener, a sold-out item with any other type gets none, and an in-stock item always gets
     * it.
     */
    fun setAddWordingListener(data: SalePage, listener: View.OnClickListener) {
        if (data.isSoldOut &&
                !data.soldOutActionType.equals(
                        SoldOutActionType.BACK_IN_STOCK_ALERT.value,
                        true)) {
            mPromoteSalePageAddWording.setOnClickListener(null)
        } else {
            mPromoteSalePageAddWording.setOnClickListener(listener)
        }
    }

    /**
     * Every visibility toggled below is set in both branches, so rebinding to another item does
     * not leave an earlier item's masks, check or rank showing.
     */
    fun setData(wrapper: PromotionSalePageItem) {
        val salePage = wrapper.salePage
        val colorId = wrapper.colorId
        if (salePage.isSoldOut) {
            mPromoteMask.visibility = View.VISIBLE
            mMaskView.visibility = View.VISIBLE
            TextBinding.bind(mMaskTextView, SoldOutActionType.getDisplayText(salePage.soldOutActionType))
            // A back-in-stock alert keeps the add button usable on a sold-out item, matching
            // setAddWordingListener.
            if (salePage.soldOutActionType.equals(SoldOutActionType.BACK_IN_STOCK_ALERT.value, true)) {
                mPromoteSalePageAddWording.isEnabled = true
                ThemeManager.getInstance().applyButtonStyle(mPromoteSalePageAddWording)
            } else {
                mPromoteSalePageAddWording.isEnabled = false
                // Other sold-out types disable the button and draw it grey: grey text plus a 1dp
                // outline with 5dp corners, both converted to pixels with the current display
                // metrics.
                val color = Color.parseColor("#dddddd")
                mPromoteSalePageAddWording.setTextColor(color)
                val drawable = GradientDrawable().apply {
                    setStroke(
                        DensityUtils.dpToPx(1F, resources.displayMetrics),
                        ThemeManager.getInstance().getStrokeColor(color)
                    )
                    cornerRadius = DensityUtils.dpToPx(5F, resources.displayMetrics).toFloat()
                }
                mPromoteSalePageAddWording.background = drawable
            }
            mPromoteProductPrice.setTextColor(Color.parseColor("#999999"))
        } else {
            mPromoteMask.visibility = View.GONE
            mMaskView.visibility = View.GONE
            mPromoteSalePageAddWording.isEnabled = true
            ThemeManager.getInstance().applyButtonStyle(mPromoteSalePageAddWording)
            mPromoteProductPrice.setTextColor(Color.parseColor("#ff5353"))
            // The final price color is the theme's accent color, with that red passed as the
            // argument.
            mPromoteProductPrice.setTextColor(ThemeManager.getInstance()
                    .getAccentColor(Color.parseColor("#ff5353")))
        }

        if (wrapper.selected) {
            val tintColor =
                ThemeManager.getInstance().getAccentColor(resources.getColor(ColorRes.cms_color_regularRed, null))
            // isValidColor is checked before parsing because Color.parseColor throws
            // IllegalArgumentException on strings it cannot parse. For example, "#00aa00" is used
            // as the group color, while an empty or rejected string falls back to the accent tint.
            val groupColor = if (wrapper.colorString.isNotEmpty() &&
                    ColorUtils.isValidColor(wrapper.colorString)
            ) {
                Color.parseColor(wrapper.colorString)
            } else {
                tintColor
            }
            mPromoteCheck.setBackgroundColor(groupColor)
            mPromoteSelectedItem.imageTintList = ColorStateList.valueOf(groupColor)
            mPromoteCheck.visibility = View.VISIBLE
            mPromoteSelectedItem.visibility = View.VISIBLE
        } else {
            mPromoteCheck.visibility = View.GONE
            mPromoteSelectedItem.visibility = View.GONE
        }

        // The rank badge appears only for ranks 1 through 9. For example, rank 3 shows it, while
        // rank 0 or 10 hides it.
        if (wrapper.salePage.rank in 1..9) {
            mPromoteRank.visibility = View.VISIBLE
            // The icon is picked from rankIcons by colorId; the rank only decides whether the
            // badge is visible.
            mPromoteRank.setImageDrawable(rankIcons.getDrawable(colorId))
            val resources = ValueWrapper.getInstance().getResources()
            ViewUtils.setTintedBackground(mPromoteRank, DrawableRes.bg_common_rank, resources.getColor(ShopHomeResourceIds.icon_sidebar_all_selected))
        } else {
            mPromoteRank.visibility = View.GONE
        }
        ImageLoader.from(context).load("https:" + salePage.salePageImageUrl,
                mPromoteProductImg)
        mPromoteProductTitle.text = salePage.title

        // PriceLabel fills the current and suggested price views; the suggested one already has
        // its strike-through from init.
        PriceLabel(mPromoteProductPrice, mPromoteProductSuggestPrice).setPrice(salePage.price, salePage.suggestPrice, null)
    }
}
