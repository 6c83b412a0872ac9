package com.torlanix.base.views.custom

import android.view.View

/**
 * Click on the right icon of a [CustomInputTextLayout]: runs [action] on that field.
 */
class InputLayoutClickListener(
    private val layout: CustomInputTextLayout,
    private val action: (CustomInputTextLayout) -> Unit,
) : View.OnClickListener {
    override fun onClick(v: View) {
        action(layout)
    }
}
