package listeners

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torlanix.base.views.custom.NyBottomSheetDialog

/**
 * Follows the sheet of a [NyBottomSheetDialog]: the scrim behind it fades in as the sheet slides
 * up, and once the sheet is hidden the dialog's hidden listener runs.
 */
class BottomSheetStateCallback(private val dialog: NyBottomSheetDialog) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dialog.scrimView?.alpha = 0f
            dialog.onHiddenListener?.invoke()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // slideOffset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded).
        dialog.scrimView?.alpha = ((slideOffset + 1f) / 2f).coerceIn(0f, 1f)
    }
}
