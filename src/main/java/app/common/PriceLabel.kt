package app.common

import android.view.View
import android.widget.TextView
import app.localeutils.findCurrency
import app.localeutils.getExchangeRate
import app.res.R
import com.torlanix.data.model.salepagev2info.PointsPayPairs
import java.math.BigDecimal
import kotlin.jvm.JvmOverloads
import price.FormattedPrice
import price.PointPriceFormatter
import price.PriceFormatHelper
import price.PriceFormatter

class PriceLabel (
        val priceView: TextView?,
        val originalPriceView: TextView?
) {

    /**
     * Visibility of the original price when it equals the price
     */
    var visibility = View.INVISIBLE

    /**
     * Collect points Price parts
     *
     * @param data Points pay pairs
     */
    private fun initPoint(data: List<PointsPayPairs>) {
        // Only the first pair is shown; the caller guarantees the list is not empty.
        val dataPairs = data.first()
        // priceView is non-null here because setPrice checks it first.
        val priceTemplate =  priceView!!.context.getString(R.string.points)
        val pointTemplate = PointPriceFormatter.getNoSwitchCurrencyFormattedPrice(dataPairs.pairsPoints, priceTemplate, dataPairs.pairsPrice)
        priceView.text = pointTemplate
    }

    /**
     * Formats a price with the current currency and exchange rate
     */
    private fun formatPrice(price: BigDecimal): String {
        val currencyHelper = PriceFormatHelper.instance
            ?: error("PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()")
        // Both the currency and the exchange rate come from the shared helper's currency setting.
        val formatter = PriceFormatter(findCurrency(currencyHelper.currencySetting.currencyCode))
        val rateHelper = PriceFormatHelper.instance
            ?: error("PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()")
        val currencySetting = rateHelper.currencySetting
        val formattedPrice = FormattedPrice(formatter, price, getExchangeRate(currencySetting, currencySetting.currencyCode))
        // Marks the price for conversion with the exchange rate before it is formatted.
        formattedPrice.exchange = true
        return formattedPrice.toString()
    }

    /**
     * Sets the price, or the points price when points pay pairs are given, and the original price
     *
     * @param price         The actual selling price of the product
     * @param originalPrice Product list price
     * @param data          Points pay pairs
     */
    @JvmOverloads
    fun setPrice(price: BigDecimal?, originalPrice: BigDecimal?, data: List<PointsPayPairs>? = null) {
        // Nothing is updated unless both views and both prices are present; the views keep their
        // old text.
        if ((priceView != null) && (originalPriceView != null) && (price != null) && (originalPrice != null)) {

            // A non-empty points list replaces the currency price.
            if (data != null && !data.isEmpty())
                initPoint(data)
            else
                priceView.text = formatPrice(price)

            // Equality on BigDecimal also compares scale, so 100 and 100.00 count as different and
            // the original price is shown.
            if (price == originalPrice) {
                // Uses the configurable visibility, which defaults to INVISIBLE and so keeps the
                // layout space.
                originalPriceView.visibility = visibility
            } else {
                originalPriceView.text = formatPrice(originalPrice)
                originalPriceView.visibility = View.VISIBLE
            }
        }
    }
}
