package productwrapper

import filteritem.ItemSelectionState

/**
 * A block of the product filter sheet.
 */
sealed class ProductFilterWrapper {

    /**
     * A titled group of choices; [kind] tells which filter the choices belong to.
     */
    data class FilterSection(
        val title: String,
        val kind: String,
        val items: List<ItemSelectionState>
    ) : ProductFilterWrapper()
}
