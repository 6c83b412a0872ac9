package com.torlanix.product.secondscreen.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The empty strip at the top of the product second screen that keeps its content below the
 * action bar; its height is set to the action bar's.
 */
class JaldaBexGapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
