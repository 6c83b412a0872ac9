package cartwrapper

import android.app.Activity
import app.util2.CartItemData
import ui.DensityUtils

/**
 * The cart row of the buy-extra offer by amount threshold; [activity] hosts the offer's presenter.
 */
class SalePageCartItemHolder(val activity: Activity?) : CartItemData {

    override fun getViewType(): Int = VIEW_TYPE

    override fun getMarginPx(): Int = DensityUtils.dpToPx(10f, activity?.resources?.displayMetrics)

    companion object {
        const val VIEW_TYPE = 15
    }
}
