package cartheader

import app.util2.CartItemData

/**
 * The header row above the cart's refrigerated sale pages; [temperatureTypeDef] is the groups'
 * temperature type.
 */
class RefrigeratedHeaderItem(
    val temperatureTypeDef: String?,
    private val marginPx: Int,
) : CartItemData {

    override fun getViewType(): Int = VIEW_TYPE

    override fun getMarginPx(): Int = marginPx

    companion object {
        const val VIEW_TYPE = 5
    }
}
