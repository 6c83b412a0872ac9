/*
 * Renders a list of tag strings as small bordered text chips that wrap across lines. Each setTags
 * call clears the view, adds one FlowLayout child and inflates one TextView per tag into it, so
 * repeated calls replace the tags rather than append to them.
 */
package com.torlanix.product.firstscreen.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import app.dispatch.ColorRes
import app.dispatch.DimenRes
import app.dispatch.LayoutRes
import ui.DensityUtils
import theme.ThemeManager
import flowlayout.FlowLayout

/**
 * A LinearLayout that displays product tags.
 */
class ProductTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs, 0) {

    /**
     * Generates Java overloads so callers can leave out trailing style arguments; the defaults are
     * ThemeManager-resolved colors and a size of 11.
     */
    @JvmOverloads
    fun setTags(
        data: List<String>,
        @ColorInt textColor: Int = ThemeManager.getInstance().resolveFontColor(context.resources.getColor(ColorRes.font_secondary_tag, null)),
        textSize: Float = 11f,
        @ColorInt solidColor: Int = ThemeManager.getInstance().resolveBackgroundColor(Color.WHITE),
        @ColorInt strokeColor: Int = ThemeManager.getInstance().resolveBackgroundColor(context.resources.getColor(ColorRes.bg_secondary_tag_frame, null))
    ) {
        // Drops the previous FlowLayout and its chips; an empty list leaves only an empty
        // FlowLayout.
        removeAllViews()
        val flexboxLayout = FlowLayout(context).apply {
            itemSideMargin = DensityUtils.getDimen(DimenRes.small_margin_right)
            itemBottomMargin = DensityUtils.getDimen(DimenRes.small_margin_bottom)
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        addView(flexboxLayout)

        val layoutInflater = LayoutInflater.from(context)

        data.forEach {
            // Inflated without attaching, so it can be added to the flow layout instead of to this
            // view.
            val textView = (
                layoutInflater.inflate(LayoutRes.layout_product_tag_textview, this, false)
                    as TextView
                ).apply {
                setTextColor(textColor)
                setTextSize(DensityUtils.scaleTextSize(textSize, context.resources.displayMetrics))
                // Each chip gets its own drawable: a 1dp stroke in strokeColor, a solidColor fill
                // and a 2dp corner radius, all converted to pixels.
                background = GradientDrawable().apply {
                    setStroke(DensityUtils.dpToPx(1f, context.resources.displayMetrics), strokeColor)
                    setColor(solidColor)
                    cornerRadius = DensityUtils.dpToPx(2f, context.resources.displayMetrics).toFloat()
                }
                text = it
            }
            flexboxLayout.addView(textView)
        }
    }
}
