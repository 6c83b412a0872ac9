/*
 * Product price widget with a price line and a struck-through suggested price, both inflated from
 * one layout and wrapped in a PriceLabel that other code can format through priceFormatter. The
 * constructor styles the two text views from the XML attributes and the theme colour.
 * setPointsPayPrice shows a ready-made points price text next to a currency-converted suggested
 * price. setPriceRange shows single prices or "min ~ max" ranges, and hides the suggested price
 * when it matches the price.
 */
package com.torlanix.product.ui

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.data.model.salepagev2info.PointsPayPairs
import app.common.PriceLabel
import app.localeutils.findCurrency
import app.localeutils.getExchangeRate
import price.PriceFormatHelper
import price.PriceFormatter
import res.Colors
import res.Ids
import res.Layouts
import res.Styleables
import ui.DensityUtils
import theme.ThemeManager
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * 商品價格表現元件
 */
open class ProductPriceView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private lateinit var suggestPriceView: TextView
    private lateinit var priceView: TextView
    lateinit var priceFormatter: PriceLabel

    init {

        val view = LinearLayout.inflate(context, Layouts.layout_product_price, this)

        // In the layout editor all setup is skipped, so the lateinit views and priceFormatter stay
        // unset there.
        if (!isInEditMode) {
            orientation = VERTICAL
            gravity = Gravity.CENTER
            val attributeArray = context
                .obtainStyledAttributes(attrs, Styleables.NyProductPriceView)
            suggestPriceView = view.findViewById(Ids.layout_product_price_suggest_price_textview)
            priceView = view.findViewById(Ids.layout_product_price_price_textview)
            // Assigning flags replaces every paint flag with strike-through alone, which is why
            // anti-aliasing is switched back on on the next line.
            suggestPriceView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            suggestPriceView.paint.isAntiAlias = true
            priceView.setTextColor(
                ThemeManager.getInstance()
                    .resolveColor(resources.getColor(Colors.cms_color_regularRed))
            )
            // Sizes come from the styled attributes, with 15 and 17 used when an attribute is
            // absent.
            DensityUtils.setTextSize(
                attributeArray,
                suggestPriceView,
                Styleables.NyProductPriceView_nppSuggestPriceTextSize,
                15
            )
            DensityUtils.setTextSize(
                attributeArray,
                priceView,
                Styleables.NyProductPriceView_nppPriceTextSize,
                17
            )
            // Recycled only after both sizes are read, because the array cannot be used
            // afterwards.
            attributeArray.recycle()
            priceFormatter =
                PriceLabel(priceView, suggestPriceView)
            // Visibility of the original price when it equals the price
            priceFormatter.visibility = View.GONE
        }
    }

    fun setPointsPayPrice(pointsPayPriceString: String, price: BigDecimal?, suggestedPrice: BigDecimal?) {
        priceFormatter.priceView?.text = pointsPayPriceString
        // A missing price makes the suggested view INVISIBLE, so it keeps its space, unlike the
        // GONE visibility used when the prices are equal.
        if (price == null || suggestedPrice == null) {
            priceFormatter.originalPriceView?.visibility = View.INVISIBLE
        } else {
            if (price == suggestedPrice) {
                priceFormatter.originalPriceView?.visibility = priceFormatter.visibility
            } else {
                // This local priceFormatter shadows the property; it formats with the pattern of
                // the switch currency.
                priceFormatter.originalPriceView?.let { originalPriceView ->
                    val priceFormatter = PriceFormatter(
                        findCurrency(
                            PriceFormatHelper
                                .getInstance().currencyConfig.switchCurrency2
                        )
                    )
                    // The suggested price is multiplied by the switch currency's exchange rate, so
                    // 100 at a rate of 0.25 shows 25 in that currency's format.
                    val rate: BigDecimal = PriceFormatHelper
                        .getInstance().currencyConfig.let { it.getExchangeRate(it.switchCurrency2) }
                    val formatPrice = (priceFormatter.decimalFormat.clone() as DecimalFormat)
                        .format(suggestedPrice.multiply(rate))
                    originalPriceView.text = formatPrice
                    originalPriceView.visibility = View.VISIBLE
                }
            }
        }
    }

    fun setPriceRange(
        minPrice: BigDecimal?,
        maxPrice: BigDecimal?,
        suggestMinPrice: BigDecimal?,
        suggestMaxPrice: BigDecimal?,
        bundlingSalePagePriceList: List<PointsPayPairs>?
    ) {
        val currentPriceView = priceFormatter.priceView
        val currentSuggestPriceView = priceFormatter.originalPriceView
        // If any view or price is null, both views are left as they were.
        if (currentPriceView != null && currentSuggestPriceView != null &&
            minPrice != null && maxPrice != null && suggestMinPrice != null && suggestMaxPrice != null
        ) {

            // When both ranges collapse to a single value, PriceLabel formats that price together
            // with the bundling list, and the range text is skipped.
            if ((minPrice == maxPrice) && (suggestMinPrice == suggestMaxPrice)) {
                priceFormatter.setPrice(minPrice, suggestMinPrice, bundlingSalePagePriceList)
                return
            }
            // For min 100 and max 200 the text is the min price, then " ~ ", then the max price,
            // each with its currency symbol; equal min and max give one price even when the
            // suggested prices differ.
            var priceText = PriceFormatHelper.parse(minPrice).apply { showCurrencySymbol = true }.toString()
            if (minPrice != maxPrice) {
                priceText += " ~ ${PriceFormatHelper.parse(maxPrice).apply { showCurrencySymbol = true }}"
            }
            currentPriceView.text = priceText
            // A suggested range equal to the price range takes the shared visibility, GONE by
            // default; otherwise it is built the same way as the price text and shown.
            if ((minPrice == suggestMinPrice) && (maxPrice == suggestMaxPrice)) {
                currentSuggestPriceView.visibility = priceFormatter.visibility
            } else {
                var suggestPriceText = PriceFormatHelper.parse(suggestMinPrice).apply { showCurrencySymbol = true }.toString()
                if (suggestMinPrice != suggestMaxPrice) {
                    suggestPriceText += " ~ ${PriceFormatHelper.parse(suggestMaxPrice).apply { showCurrencySymbol = true }}"
                }
                currentSuggestPriceView.text = suggestPriceText
                currentSuggestPriceView.visibility = View.VISIBLE
            }
        }
    }
}
