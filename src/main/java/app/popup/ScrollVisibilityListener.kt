/*
 * Hides and disables a tooltip popup's content when its anchor's local visible rectangle has a
 * negative top, and shows and enables it otherwise, checked on each scroll change.
 */
package app.popup

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import app.popup2.TooltipPopup

internal class ScrollVisibilityListener(private val popupHolder: TooltipPopup) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        // If the anchor is null, the rectangle stays all zeros, so its top is 0 and the content
        // stays visible.
        val scrollBounds = Rect()
        (popupHolder.anchorView as View?)?.getLocalVisibleRect(scrollBounds)

        if (scrollBounds.top < 0) {
            (popupHolder.popupWindow as PopupWindow).contentView.visibility = View.INVISIBLE
            (popupHolder.popupWindow as PopupWindow).contentView.isEnabled = false
        } else {
            (popupHolder.popupWindow as PopupWindow).contentView.visibility = View.VISIBLE
            (popupHolder.popupWindow as PopupWindow).contentView.isEnabled = true
        }
    }
}
