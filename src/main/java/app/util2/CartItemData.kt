package app.util2

/**
 * An item of the shopping cart's list: its [getViewType] picks the row layout, and
 * [getMarginPx] is the space kept around the row.
 */
interface CartItemData {

    fun getViewType(): Int

    fun getMarginPx(): Int
}
