/*
 * Shows a clear icon at the field's end while it has text, and empties the field when a touch ends
 * on that icon. init and a text watcher both call updateClearIcon, which swaps only the end
 * drawable and keeps the start, top and bottom ones. onTouchEvent treats whatever end drawable is
 * set as the clear icon, and picks the left or right edge by layout direction.
 */
package com.torlanix.base.views.appcompat

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * A search field with a clear button at its end: the button shows while the field has text and
 * empties the field when tapped.
 */
class ClearableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)?.apply {
        // Bounds are set here because setCompoundDrawablesRelative uses the drawable's existing
        // bounds, and the touch test reads bounds.width().
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateClearIcon()
            }
        })
        // Runs once so that text set before the watcher was added still shows the icon.
        updateClearIcon()
    }

    private fun updateClearIcon() {
        val icons = compoundDrawablesRelative
        val end = if (text.isNullOrEmpty()) null else clearIcon
        setCompoundDrawablesRelative(icons[0], icons[1], end, icons[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        if (icon != null && event.action == MotionEvent.ACTION_UP) {
            // The end of the field, where the icon sits, is on the right in left-to-right layouts.
            val iconStart = if (layoutDirection == LAYOUT_DIRECTION_RTL) {
                event.x <= paddingLeft + icon.bounds.width()
            } else {
                // Example: width 500, paddingRight 20 and an icon 48 wide means touches at x >=
                // 432 clear the field.
                event.x >= width - paddingRight - icon.bounds.width()
            }
            if (iconStart) {
                setText("")
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
