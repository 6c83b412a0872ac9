package salefilter

import search.model.TypeOption

/**
 * A pay or shipping type as a choice of the sale page list filter: the server's [code] and the
 * [label] shown.
 */
data class TypeFilterItem(val code: String, val label: String)

/** The pay types the list can be filtered by; types without a code are left out. */
fun toPaymentTypeItems(types: List<TypeOption>): List<TypeFilterItem> =
    types.mapNotNull { type -> type.code?.let { TypeFilterItem(it, type.label ?: it) } }

/** The shipping types the list can be filtered by; types without a code are left out. */
fun toShippingTypeItems(types: List<TypeOption>): List<TypeFilterItem> =
    types.mapNotNull { type -> type.code?.let { TypeFilterItem(it, type.label ?: it) } }

/** Whether [item] is among the [selected] type codes. */
fun isSelected(selected: Collection<String>, item: TypeFilterItem): Boolean = item.code in selected
