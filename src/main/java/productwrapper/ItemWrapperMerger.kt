/*
 * Rebuilds a list of ItemWrapper entries from newly loaded item groups and keeps each existing
 * group's items and selection. Header and footer wrappers are set aside first. Groups are then
 * merged in place by id or appended, and the pinned wrappers are added back last. A null
 * selectedGroupId means default mode, the only mode that adds new groups and drops promotion
 * wrappers.
 */
package productwrapper

import com.torlanix.base.data.productfilter.SelectedItemTag
import ld.ItemGroup
import filteritem.ItemSelectionState

/**
 * Merges item groups with the existing wrappers and their selection states.
 */
class ItemWrapperMerger {

    /**
     * Member extension that can be used only inside this class; it is null for any wrapper that is
     * not an ItemGroupWrapper.
     */
    val ItemWrapper?.asItemGroup: ItemWrapper.ItemGroupWrapper?
        get() = this as? ItemWrapper.ItemGroupWrapper

    fun buildWrappers(
        itemGroups: List<ItemGroup>,
        existedWrappers: List<ItemWrapper>,
        selectedProductTags: List<SelectedItemTag>,
        selectedGroupId: String?
    ): List<ItemWrapper> {
        var wrappers = existedWrappers.toMutableList()
        val isDefault = selectedGroupId == null

        // Footers and headers are taken out while merging and appended again at the end
        val tempPin: MutableList<ItemWrapper> = mutableListOf()
        wrappers.filterTo(tempPin) { it is ItemWrapper.Footer || it is ItemWrapper.Header }
        wrappers.removeAll(tempPin)

        if (itemGroups.isEmpty()) {
            // Nothing to merge: only mark the group with the selected id as selected
            val selectedWrapper = wrappers.firstOrNull { selectedGroupId == it.asItemGroup?.id }
            // When selectedGroupId is null, the search above can stop at a non-group wrapper,
            // because its asItemGroup?.id is also null; this cast then yields null, so nothing is
            // marked.
            val selectedItemGroup = selectedWrapper?.asItemGroup
            if (selectedItemGroup != null) {
                val selectedIndex = wrappers.indexOf(selectedItemGroup)
                wrappers.removeAt(selectedIndex)
                wrappers.add(selectedIndex, selectedItemGroup.copy(isSelected = true))
            }
        } else {
            for (itemGroup in itemGroups) {
                // indexOfFirst gives -1 when no group has this id, and getOrNull(-1) then yields
                // null, which leads to the else branch.
                val existedItemGroupIndex = wrappers.indexOfFirst { itemGroup.id == it.asItemGroup?.id }
                val existedItemGroup = wrappers.getOrNull(existedItemGroupIndex)?.asItemGroup

                if (existedItemGroup != null) {
                    wrappers.removeAt(existedItemGroupIndex)
                    // Every existing item keeps its old selection, and only items with new ids are
                    // appended, in incoming order.
                    val mergedItemsToKeep = existedItemGroup.items.toMutableList()
                    itemGroup.items.forEach { newItem ->
                        if (existedItemGroup.items.any { it.id == newItem.id }.not()) {
                            // For example, an existing group "color" holding [red], incoming [red,
                            // blue] and a tag color/blue give [red, blue(selected)].
                            mergedItemsToKeep.add(
                                ItemSelectionState(
                                    newItem.id,
                                    newItem.name,
                                    selectedProductTags.any { it.typeName == itemGroup.id && it.tagName == newItem.id }
                                )
                            )
                        }
                    }

                    // Once a group is selected it stays selected, and it also becomes selected
                    // when its id equals selectedGroupId.
                    val finalItemGroup = existedItemGroup.copy(
                        items = mergedItemsToKeep,
                        isSelected = existedItemGroup.isSelected || existedItemGroup.id == selectedGroupId
                    )
                    // The merged group is put back at its old index, so the group order does not
                    // change.
                    wrappers.add(existedItemGroupIndex, finalItemGroup)
                } else if (isDefault) {
                    wrappers.add(
                        ItemWrapper.ItemGroupWrapper(
                            id = itemGroup.id,
                            name = itemGroup.name,
                            items = itemGroup.items.map { item ->
                                ItemSelectionState(
                                    item.id,
                                    item.name,
                                    selectedProductTags.any { tag -> tag.typeName == itemGroup.id && tag.tagName == item.id }
                                )
                            },
                            isMultiple = itemGroup.isMultiple
                        )
                    )
                }
            }
        }

        if (isDefault) {
            wrappers.removeAll { it is ItemWrapper.PromotionSalePageWrapper }
        }

        // Pinned headers and footers end up after all groups, in the same order they had before.
        wrappers.addAll(tempPin)
        return wrappers
    }
}
