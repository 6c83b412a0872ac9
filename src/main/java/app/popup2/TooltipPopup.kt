package app.popup2

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import app.clicks.ClickDispatcher
import app.brivanor.registration.LayoutRes
import app.popup.ScrollVisibilityListener
import fonts.NamedTypeface

/**
 * Popup organized around an anchor View.
 */
open class TooltipPopup {
    /**
     * These untyped slots hold typefaces with the no-argument constructor and popup objects with
     * the Context constructor; casts in showAt assume the latter.
     */
    @JvmField
    var popupWindow: Any? = null

    @JvmField
    var serifTypeface: Any? = null

    @JvmField
    var anchorView: Any? = null

    @JvmField
    var scrollListener: Any? = null

    /** Run when the tooltip is tapped, before it is dismissed. */
    @JvmField
    var onClickAction: (() -> Unit)? = null

    /**
     * Fills the four slots with the default, serif, sans-serif and monospace typefaces.
     */
    constructor() {
        popupWindow = NamedTypeface("default", Typeface.DEFAULT)
        serifTypeface = NamedTypeface("serif", Typeface.SERIF)
        anchorView = NamedTypeface("sans-serif", Typeface.SANS_SERIF)
        scrollListener = NamedTypeface("monospace", Typeface.MONOSPACE)
    }

    /**
     * @param context Context used to inflate the hint bubble layout.
     */
    constructor(context: Context) {
        // Inflated without a parent, so layout params from the XML root are not applied.
        val view = LayoutInflater.from(context).inflate(LayoutRes.bubble_hint_top, null)
        popupWindow = PopupWindow(view).also {
            it.animationStyle = 0 // No animation.
            it.isClippingEnabled = true
        }
        // Listener gets this popup so it can react to anchor scrolling.
        scrollListener = ScrollVisibilityListener(this)
    }

    /**
     * @param anchor The view this popup gets bound to.
     *
     * Listens to scroll changes of the anchor and sizes the window to wrap its content.
     */
    open fun showAt(anchor: View) {
        // Removes the listener from any previous anchor first, so repeated calls never leave a
        // listener on an old view.
        detachFromAnchor()
        anchorView = anchor
        anchor.viewTreeObserver.addOnScrollChangedListener(scrollListener as ViewTreeObserver.OnScrollChangedListener?)
        (popupWindow as PopupWindow).contentView.setOnClickListener(ClickDispatcher(this))
        (popupWindow as PopupWindow).width = ViewGroup.LayoutParams.WRAP_CONTENT
        (popupWindow as PopupWindow).height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Removes the scroll listener (if present) from the current anchor View.
     */
    open fun detachFromAnchor() {
        (anchorView as View?)?.apply {
            // Safe-called because the anchor may be unset before the first showAt.
            viewTreeObserver?.removeOnScrollChangedListener(scrollListener as ViewTreeObserver.OnScrollChangedListener?)
        }
    }

}
