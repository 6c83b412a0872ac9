package footer

import android.view.View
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
import shoppingcart.R
import theme.ThemeManager

/**
 * Binds the cart footer views found under the given root view; every view id is looked up once at
 * construction, so the layout must contain all of them.
 */
class ShippingFooter(view: View) {

    val mContext = view.context

    val footerShippingLayout: ConstraintLayout =
        view.findViewById(R.id.footer_shipping_layout)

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
        // The sheet dialog is given the scrim here so that opening it can dim the content behind;
        // this happens once per footer.
        shippingPopup.setScrimView(scrimView)
    }

    fun bindShippingPrice(
        color: Int,
        shippingArea: String?,
        totalPrice: BigDecimal?
    ) {
        // The area text, title and both overseas icons share the caller's color, while the total
        // is always drawn in the theme's red.
        shippingAreaText.setTextColor(color)
        shippingAreaTitle.setTextColor(color)
        overseasIcon.setTextColor(color)
        overseasOpenSheetIcon.setTextColor(color)
        totalPaymentText.setTextColor(
            ThemeManager.getInstance().getThemeColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.cms_color_regularRed
                )
            )
        )
        shippingAreaText.text = shippingArea
        // The total is shown in the currency named by switchCurrency2 and converted with that
        // currency's exchange rate; a null total prints as zero.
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
}
