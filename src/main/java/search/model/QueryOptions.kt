/*
 * Mutable search filter choices, turned into query values on request. Price bounds are parsed into
 * numbers and, outside the default language, divided by the exchange rate. The pay and shipping
 * sets are joined into strings.
 */
package search.model

import provider.AppProvider as AppContextProvider
import app.cms.AppConfig
import com.torlanix.base.data.productfilter.SelectedItemTag
import com.torlanix.category.SortOrder
import java.math.BigDecimal
import java.math.RoundingMode
import app.localeutils.getExchangeRate
import app.localeutils.isDefaultLanguage
import app.debug.LanguageSettings

internal data class QueryOptions(
    var order: SortOrder? = null,
    var shopCategoryId: Int? = null,
    var originalMinPrice: String? = null,
    var originalMaxPrice: String? = null,
    val payType: HashSet<String> = HashSet(),
    val shippingType: HashSet<String> = HashSet(),
    var scoreThreshold: Double? = null,
    var isResearch: Boolean? = null,
    var isPreciseSearch: Boolean = AppConfig.isPreciseSearchEnabled,
    var locationId: Int? = null,
    var selectedTags: List<SelectedItemTag> = listOf(),
) {
    fun getOriginalMinPriceValue(): Double? = originalMinPrice?.let { minPrice ->
        LanguageSettings(AppContextProvider.getInstance().providerAppContext)
            .takeIf { !it.isDefaultLanguage() && minPrice.toDoubleOrNull() != null }
            ?.run {
                BigDecimal.valueOf(minPrice.toDouble()).divide(getExchangeRate(switchCurrency), RoundingMode.HALF_EVEN)
                    .toDouble()
            } ?: minPrice.toDoubleOrNull()
    }

    /**
     * Applies the same null, conversion and fallback rules as the minimum to originalMaxPrice.
     */
    fun getOriginalMaxPriceValue(): Double? = originalMaxPrice?.let { maxPrice ->
        LanguageSettings(AppContextProvider.getInstance().providerAppContext)
            .takeIf { !it.isDefaultLanguage() && maxPrice.toDoubleOrNull() != null }
            ?.run {
                BigDecimal.valueOf(maxPrice.toDouble()).divide(getExchangeRate(switchCurrency), RoundingMode.HALF_EVEN)
                    .toDouble()
            } ?: maxPrice.toDoubleOrNull()
    }

    /**
     * Joins with the default comma-and-space separator, in HashSet iteration order rather than
     * insertion order.
     */
    fun getPayTypeQuery(): String = payType.joinToString()
    fun getShippingTypeQuery(): String = shippingType.joinToString()
}
