/*
 * Checkbox that replaces the standard button with the ic_checkbox drawable on its left and sets a
 * shared VectorCheckBoxClickListener object as its click listener.
 */
package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import listeners.VectorCheckBoxClickListener
import resources.R_drawable

class VectorIconCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatCheckBox(context, attrs, 0) {

    init {
        // In layout preview the standard button is kept and no drawable is loaded.
        if (!isInEditMode) {
            buttonDrawable = null
            setCompoundDrawablesWithIntrinsicBounds(
                context.getDrawable(R_drawable.ic_checkbox),
                null,
                null,
                null
            )
        }

        setOnClickListener(VectorCheckBoxClickListener)
    }
}
