package cmsview

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import ui.DensityUtils

/**
 * Outline of a retail store page's content container: a rectangle with rounded top corners (the
 * bottom corners fall outside the view), so the page sits on the coloured header like a card.
 */
class ContainerOutlineProvider(private val container: View) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val radius = DensityUtils.dpToPx(container, 16f)
        outline.setRoundRect(0, 0, view.width, view.height + radius, radius.toFloat())
    }
}
