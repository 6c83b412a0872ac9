package filter

import search.model.PayAndShippingType

import com.torlanix.base.data.productfilter.SelectedItemTag

/**
 * The filter a sale page list is narrowed by: price range as typed, chosen shop categories and
 * brands, and the chosen product tags.
 */
data class FilterOption(
    val minPrice: String = "",
    val maxPrice: String = "",
    val shopCategoryIds: Set<Int> = emptySet(),
    val brandIds: Set<Int> = emptySet(),
    val tags: List<SelectedItemTag> = emptyList(),
    /** The pay and shipping types the list offers to filter by. */
    val payShippingType: PayAndShippingType = PayAndShippingType(emptyList(), emptyList()),
    /** The codes of the chosen pay types. */
    val selectedPaymentTypes: Set<String> = emptySet(),
    /** The codes of the chosen shipping types. */
    val selectedShippingTypes: Set<String> = emptySet(),
) {
    /** A chosen tag as its group id and key id, the way the sale page list query takes it. */
    data class TagKey(val groupId: String, val keyId: String)

    /** The chosen [tags] as group and key ids. */
    val selectedTags: List<TagKey>
        get() = tags.map { TagKey(it.typeName, it.tagName) }
}
