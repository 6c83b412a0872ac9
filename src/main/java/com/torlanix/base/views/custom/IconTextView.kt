package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import theme.DrawableUtils

/**
 * An icon that is either an icon-font glyph (its text) or a drawable image; setting an image
 * shows the image in place of the glyph.
 */
class IconTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val glyphView = TextView(context)

    val iconView = ImageView(context)

    init {
        DrawableUtils.setIconFont(glyphView)
        glyphView.gravity = Gravity.CENTER
        addView(glyphView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        iconView.visibility = View.GONE
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    var text: CharSequence?
        get() = glyphView.text
        set(value) {
            glyphView.text = value
            glyphView.visibility = View.VISIBLE
            iconView.visibility = View.GONE
        }

    /** Glyph size in sp. */
    var textSize: Float
        get() = glyphView.textSize / resources.displayMetrics.scaledDensity
        set(value) {
            glyphView.textSize = value
        }

    fun setTextColor(@ColorInt color: Int) {
        glyphView.setTextColor(color)
    }

    fun setImageResource(@DrawableRes resId: Int) {
        iconView.setImageResource(resId)
        iconView.visibility = View.VISIBLE
        glyphView.visibility = View.GONE
    }
}
