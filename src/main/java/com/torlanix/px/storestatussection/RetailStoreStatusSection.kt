/*
 * A ConstraintLayout that inflates its own section layout, keeps a binding to it, and starts
 * hidden with a click listener attached; updateSection hands the refresh to a runnable built
 * around this view.
 */
package com.torlanix.px.storestatussection

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.dispatch.R
import o5.RetailStoreStatusBinding
import productfilter.SnackbarActionListener
import app.util2.layoutInflater
import com.google.common.collect.SwitchingRunnable

class RetailStoreStatusSection @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, DEFAULT_FLAGS) {

    val binding: RetailStoreStatusBinding

    init {
        // Inflating with attachToRoot false and then calling addView makes the inflated root a
        // child of this view, and that root is what the binding is bound to.
        val view = context.layoutInflater.inflate(R.layout.retail_store_status_section_view, this, false)
        addView(view)
        binding = RetailStoreStatusBinding.bind(view)
        // In the layout editor the section stays visible, with no listener, so its preview shows
        // content.
        if (!isInEditMode) {
            this.visibility = View.GONE
            this.setOnClickListener(SnackbarActionListener(context))
        }
    }

    /** Shows the member's delivery area and address, or the prompt to enter one. */
    fun updateSection() {
        SwitchingRunnable(this).run()
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
