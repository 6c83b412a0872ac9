/*
 * Builds the payment and shipping sections of the product filter from lists of type options. Each
 * builder keeps only options whose code contains a value known to the matching enum. It then maps
 * them to ItemSelectionState entries, marked selected when any selected string contains the
 * option's code. A section is returned only when at least one option survives; otherwise the
 * result is null.
 */
package search.filter

import android.content.Context
import app.dispatch.StringRes2
import com.torlanix.search.result.filter.SearchFilterKind
import filteritem.ItemSelectionState
import payment.PayType
import productwrapper.ProductFilterWrapper
import search.model.TypeOption as SearchFilterType
import shipping.ShippingType

/**
 * Matching is by substring, so a selected entry "CARD,BANK" marks an option with code "BANK" as
 * selected. An option with a null code is never selected.
 */
fun isAnySelectedType(selectedTypes: HashSet<String>, typeForeSearch: SearchFilterType): Boolean {
    return selectedTypes.any {
        it.contains(typeForeSearch.code ?: return@any false)
    }
}

fun filterPayTypes(payments: List<SearchFilterType>): List<SearchFilterType> {
    return payments.filter { searchFilterType ->
        PayType.values().firstOrNull {
            // Pay types match on each PayType's value, while shipping types below match on the
            // ShippingType constant name.
            searchFilterType.code?.contains(it.value) == true
        } != null
    }
}

fun buildPayTypeFilter(
    context: Context,
    payTypeList: List<SearchFilterType>,
    selectedPayType: HashSet<String>
): ProductFilterWrapper.FilterSection? {
    val filterPayTypes = filterPayTypes(payTypeList)
    val items = filterPayTypes.map {
        ItemSelectionState(
            it.code.orEmpty(),
            it.label.orEmpty(),
            isAnySelectedType(selectedPayType, it)
        )
    }
    // Returning null rather than an empty section lets callers leave the payment section out
    // entirely.
    return if (items.isNotEmpty()) {
        ProductFilterWrapper.FilterSection(
            title = context.getString(StringRes2.search_filter_pay_type),
            kind = SearchFilterKind.Payment.value,
            items = items
        )
    } else {
        null
    }
}

fun filterShippingTypes(shippingTypes: List<SearchFilterType>): List<SearchFilterType> {
    return shippingTypes.filter { searchFilterType ->
        ShippingType.values().firstOrNull {
            // An option with a null code never matches and is dropped.
            searchFilterType.code?.contains(it.name) == true
        } != null
    }
}

fun buildShippingTypeFilter(
    context: Context,
    shippingTypeList: List<SearchFilterType>,
    selectedShippingType: HashSet<String>
): ProductFilterWrapper.FilterSection? {
    val filterShippingTypes = filterShippingTypes(shippingTypeList)
    val items = filterShippingTypes.map {
        ItemSelectionState(
            it.code.orEmpty(),
            it.label.orEmpty(),
            isAnySelectedType(selectedShippingType, it)
        )
    }
    // Like the payment builder, this gives null when no shipping option survives filtering.
    return if (items.isNotEmpty()) {
        ProductFilterWrapper.FilterSection(
            title = context.getString(StringRes2.search_filter_shipping_type),
            kind = SearchFilterKind.Shipping.value,
            items = items
        )
    } else {
        null
    }
}
