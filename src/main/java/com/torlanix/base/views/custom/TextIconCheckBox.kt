/*
 * Checkbox whose box is an icon StateListDrawable built by DrawableUtils from string resources,
 * shown as the left compound drawable in place of the standard button. The icon size comes from
 * the iconFontSizeDp attribute, defaulting to 24. Two drawables are built once in init: an enabled
 * one with normal, selected-icon and press colors, and a dimmed disabled one with no selected
 * icon. setEnabled swaps between them.
 */
package com.torlanix.base.views.custom

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import theme.DrawableUtils
import listeners.CheckBoxClickListener
import resources.R_string_common
import resources.R_styleable
import resources.ShopHomeResourceIds

class TextIconCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatCheckBox(context, attrs, 0) {
    private val enabledDrawable: StateListDrawable
    private val disabledDrawable: StateListDrawable
    val size: Float

    init {
        // With null attrs, no attribute is found and the default size applies.
        val a = context.obtainStyledAttributes(
            attrs,
            R_styleable.TextIconCheckBox
        )
        size = a.getFloat(R_styleable.TextIconCheckBox_iconFontSizeDp, 24f)
        // Recycled right after the one value is read, as TypedArray requires.
        a.recycle()

        val normalIconId = R_string_common.icon_checkbox_unselected
        enabledDrawable = DrawableUtils.createIconStateDrawable(
            context = context,
            normalIconId = normalIconId,
            selectedIconId = R_string_common.icon_checkbox_selected,
            sizeDp = size,
            condition = 1,
            normalColor = ContextCompat.getColor(context, ShopHomeResourceIds.cms_color_black_865),
            pressColor = ContextCompat.getColor(context, ShopHomeResourceIds.cms_color_regularBlue)
        )

        disabledDrawable = DrawableUtils.createIconStateDrawable(
            context = context,
            normalIconId = normalIconId,
            sizeDp = size,
            condition = 1,
            normalColor = ContextCompat.getColor(
                context,
                ShopHomeResourceIds.cms_color_black_20_alpha_50
            )
        )

        // In layout preview the standard button stays and no icon is set.
        if (!isInEditMode) {
            buttonDrawable = null
            setCompoundDrawablesWithIntrinsicBounds(
                if (isEnabled) enabledDrawable else disabledDrawable, null, null, null
            )
        }


        // One shared CheckBoxClickListener object is set on every instance.
        setOnClickListener(CheckBoxClickListener)
    }

    override fun setEnabled(enabled: Boolean) {
        if (enabled) {
            // The icon is swapped before super.setEnabled so both change in one call.
            setCompoundDrawablesWithIntrinsicBounds(enabledDrawable, null, null, null)
        } else {
            setCompoundDrawablesWithIntrinsicBounds(disabledDrawable, null, null, null)
        }
        super.setEnabled(enabled)
    }
}
