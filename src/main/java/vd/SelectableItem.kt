package vd

/** An entry of a single-choice list; at most one entry of the list is selected. */
interface SelectableItem {
    val isSelected: Boolean
}
