package emptyviewholder

import android.view.View

/**
 * Makes [row] exactly [height] pixels high.
 */
internal fun setRowHeight(row: View, height: Int) {
    val params = row.layoutParams
    if (params != null && params.height != height) {
        params.height = height
        row.layoutParams = params
    }
}
