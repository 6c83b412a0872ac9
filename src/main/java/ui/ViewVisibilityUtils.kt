package ui

import android.view.View
import android.widget.TextView
import app.cms.SoldOutActionType

/**
 * Showing and hiding parts of a product card.
 */
object ViewVisibilityUtils {

    fun setVisibleOrGone(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Writes the sold-out text that the product's sold-out action calls for.
     */
    fun bindSoldOutText(textView: TextView, soldOutActionType: SoldOutActionType) {
        textView.text = SoldOutActionType.getDisplayText(soldOutActionType.value)
    }
}
