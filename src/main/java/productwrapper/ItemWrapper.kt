package productwrapper

import filteritem.ItemSelectionState

/**
 * A row of the item group list: a group with its choices, or one of the fixed rows around them.
 */
sealed class ItemWrapper {

    /** The row shown above the groups. */
    object Header : ItemWrapper()

    /** The row shown below the groups. */
    object Footer : ItemWrapper()

    /** The row of a promotion's sale pages, shown only outside the default mode. */
    object PromotionSalePageWrapper : ItemWrapper()

    /**
     * A group row: the group's [id] and [name], its [items] with their selection, whether several
     * items may be chosen ([isMultiple]) and whether the group itself is the selected one.
     */
    data class ItemGroupWrapper(
        val id: String,
        val name: String,
        val items: List<ItemSelectionState>,
        val isMultiple: Boolean,
        val isSelected: Boolean = false
    ) : ItemWrapper()
}
