package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import theme.DrawableUtils

/**
 * A text view drawn in the app's icon font: its text is an icon glyph (e.g. the heart of the
 * favorite button or a sidebar row's icon), sized and coloured like any text.
 */
class IconTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        DrawableUtils.setIconFont(this)
    }
}
