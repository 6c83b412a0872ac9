package com.torlanix.sidebar.newsidebar

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.dispatch.StringRes2
import app.drawable.applyIconFont

/**
 * Views of the PX sidebar toolbar's service title, built in code: the current service's name and a
 * down arrow beside it; tapping them opens the service drop-down.
 */
class ServiceTitleViewBinding private constructor(
    val root: LinearLayout,
    val titleText: TextView,
    val arrowText: TextView
) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ServiceTitleViewBinding {
            val context = inflater.context
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            val titleText = TextView(context).apply {
                textSize = 17f
                setSingleLine()
            }
            val arrowText = TextView(context).apply {
                applyIconFont()
                setText(StringRes2.icon_common_down)
                textSize = 12f
                setPadding((4 * context.resources.displayMetrics.density).toInt(), 0, 0, 0)
            }
            root.addView(titleText)
            root.addView(arrowText)
            return ServiceTitleViewBinding(root, titleText, arrowText)
        }
    }
}
