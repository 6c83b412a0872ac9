/*
 * Drives the cart footer's shipping row and payment total. `bindShippingPrice` colours the row,
 * writes the area name and formats the total. The show and hide functions decide whether tapping
 * the row opens a bottom sheet of areas to pick. The sheet's list is rebuilt from the data
 * captured at the last show call each time the row is tapped. A pick hides the sheet and reports
 * the area id and the delivery type id to the caller. PriceFormatHelper must be initialised before
 * any bind, or checkNotNull throws IllegalStateException.
 */
package footer

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.torlanix.base.views.custom.NyBottomSheetDialog
import com.torlanix.base.views.custom.ScrimView
import java.math.BigDecimal
import app.localeutils.findCurrency
import app.localeutils.getExchangeRate
import price.FormattedPrice
import price.PriceFormatHelper
import price.PriceFormatter
import shippingarea.ShippingAreaListViewData
import shoppingcart.R
import ui.DensityUtils
import theme.ThemeManager

class ShippingFooter(view: View) {

    val mContext = view.context

    val footerShippingLayout: ConstraintLayout =
        view.findViewById(R.id.footer_shipping_layout)

    /**
     * This scrim is attached to the sheet in init, before any expand.
     */
    private val scrimView = view.findViewById<ScrimView>(R.id.scrimView)
    val shippingPopup =
        view.findViewById<NyBottomSheetDialog>(R.id.overseaSheetDialog)

    val shippingAdapter: PromotionSalePageWrapper = PromotionSalePageWrapper(mContext)

    val footerLayout: ConstraintLayout =
        view.findViewById(R.id.shopping_cart_footer_layout)
    val totalPaymentText: TextView = view.findViewById(R.id.footer_total_payment)
    val overseasOpenSheetIcon: TextView =
        view.findViewById(R.id.icon_overseas_open_sheet)
    val overseasIcon: TextView = view.findViewById(R.id.icon_overseas)
    val shippingAreaTitle: TextView = view.findViewById(R.id.footer_shipping_area_title)
    val shippingAreaText: TextView = view.findViewById(R.id.footer_shipping_area)

    init {
        shippingPopup.setScrimView(scrimView)
    }

    fun bindShippingPrice(
        color: Int,
        shippingArea: String?,
        totalPrice: BigDecimal?
    ) {
        shippingAreaText.setTextColor(color)
        shippingAreaTitle.setTextColor(color)
        overseasIcon.setTextColor(color)
        overseasOpenSheetIcon.setTextColor(color)
        // The total is always in the theme's red, whatever `color` is passed.
        totalPaymentText.setTextColor(
            ThemeManager.getInstance().getThemeColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.cms_color_regularRed
                )
            )
        )
        // A null area leaves the field empty.
        shippingAreaText.text = shippingArea
        // Formats in the configured switch currency with that currency's exchange rate; a null
        // total is shown as zero. Both reads of the helper fail fast when it is not initialised.
        totalPaymentText.text = FormattedPrice(
            PriceFormatter(
                findCurrency(
                    checkNotNull(PriceFormatHelper.instance) {
                        "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                    }.currencyConfig.switchCurrency
                )
            ),
            totalPrice ?: BigDecimal.ZERO,
            checkNotNull(PriceFormatHelper.instance) {
                "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
            }.currencyConfig.let { it.getExchangeRate(it.switchCurrency) }
        ).apply { hasFonts = true }.toString()
    }

    /**
     * Shows [promptName] as the cart's shipping area with [shippingPrice], for a cart that has
     * other areas to pick from: the overseas icons show, and a tap on the shipping row opens the
     * sheet listing the areas of [data] (the shipping areas, then the sub-areas). Picking one
     * closes the sheet and gives [onAreaSelected] the area id and its delivery type id.
     */
    fun showExpandableShippingListView(
        data: ShippingAreaListViewData,
        promptName: String,
        shippingPrice: BigDecimal,
        onAreaSelected: (Long, Int) -> Unit
    ) {
        bindShippingPrice(ContextCompat.getColor(mContext, R.color.cms_color_black), promptName, shippingPrice)
        // The overseas icon appears only for overseas shipping, while the open-sheet icon always
        // shows because the sheet can be opened.
        overseasIcon.visibility = if (data.isOverseasShipping) View.VISIBLE else View.GONE
        overseasOpenSheetIcon.visibility = View.VISIBLE
        // The click lambda captures this call's data and callback, so a later show call replaces
        // both; the list is rebuilt on every tap.
        footerShippingLayout.setOnClickListener {
            shippingPopup.setContentView(createAreaListView(data, onAreaSelected))
            shippingPopup.expand()
        }
    }

    /** Shows [promptName] and [shippingPrice] for a cart with no other area to pick: no icons, no sheet. */
    fun hideExpandableShippingListView(promptName: String, shippingPrice: BigDecimal) {
        bindShippingPrice(ContextCompat.getColor(mContext, R.color.cms_color_black), promptName, shippingPrice)
        overseasIcon.visibility = View.GONE
        overseasOpenSheetIcon.visibility = View.GONE
        // setOnClickListener makes a view clickable even when given null, so clickability is
        // turned off after it.
        footerShippingLayout.setOnClickListener(null)
        footerShippingLayout.isClickable = false
    }

    /**
     * One row per area, named as the footer names it (with the delivery type in brackets when the
     * area shows it); the selected area's row is in the theme's red.
     */
    private fun createAreaListView(data: ShippingAreaListViewData, onAreaSelected: (Long, Int) -> Unit): View {
        // 16dp is converted to pixels and used on all four sides of every row.
        val padding = DensityUtils.dpToPx(16f, mContext.resources.displayMetrics)
        val list = LinearLayout(mContext).apply { orientation = LinearLayout.VERTICAL }
        // Main areas come first and sub-areas after them, each group in list order.
        for (area in data.shippingAreaList + data.subsetShippingList) {
            val row = TextView(mContext)
            // For name "A" and delivery type "B", the row reads "A(B)"; a null name gives "(B)".
            // Without the delivery type, a null name shows empty.
            row.text = if (area.isDisplayDeliveryType) "${area.name.orEmpty()}(${area.deliveryTypeName})" else area.name
            row.gravity = Gravity.CENTER_VERTICAL
            row.setPadding(padding, padding, padding, padding)
            // A row counts as selected only when both the id and the delivery type match; with no
            // selected area nothing matches, so every row is black.
            val isSelected = area.id == data.selectedShippingArea?.id &&
                area.deliveryTypeId == data.selectedShippingArea?.deliveryTypeId
            row.setTextColor(
                if (isSelected) {
                    ThemeManager.getInstance().getThemeColor(ContextCompat.getColor(mContext, R.color.cms_color_regularRed))
                } else {
                    ContextCompat.getColor(mContext, R.color.cms_color_black)
                }
            )
            row.setOnClickListener {
                // The sheet is hidden before the callback runs, so the callback can rebind the
                // footer or show it again.
                shippingPopup.hide()
                onAreaSelected(area.id, area.deliveryTypeId)
            }
            list.addView(row)
        }
        // The ScrollView lets a list taller than the sheet scroll.
        return ScrollView(mContext).apply { addView(list) }
    }
}
