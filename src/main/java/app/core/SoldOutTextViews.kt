/*
 * Sets sold-out wording and strike-through styling on TextViews, picking a string resource for
 * each sold-out action type and switching the strike-through paint flag while keeping the other
 * flags.
 */
package app.core

import android.graphics.Paint
import android.widget.TextView
import app.cms.SoldOutActionType
import res.R_string_common

object SoldOutTextViews
{
    @JvmStatic
    fun TextView.setSoldOutText(actionType: SoldOutActionType?) {
        // A null or unlisted action type falls back to the restock string, the same one RESTOCK
        // gets.
        val stringResID =
            when (actionType) {
                SoldOutActionType.RESTOCK -> R_string_common.salepage_sold_out_restock
                SoldOutActionType.NO_RESTOCK -> R_string_common.salepage_sold_out_no_restock
                SoldOutActionType.OUT_OF_STOCK -> R_string_common.salepage_sold_out_out_of_stock
                SoldOutActionType.BACK_IN_STOCK_ALERT -> R_string_common.salepage_sold_out_back_in_stock_alert
                else -> R_string_common.salepage_sold_out_restock
            }
        this.setText(stringResID)
    }

    @JvmStatic
    fun TextView.setStrikeThrough(strike: Boolean) {
        // Clearing ands with the inverted flag, so any other paint flags already set stay as they
        // were.
        this.paintFlags =
            if (strike) this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            else this.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }

}
