package com.torlanix.category.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import app.rx.AnalyticsTracker
import com.torlanix.graphql.api.Android_nununiDataQuery
import flowlayout.FlowLayout
import navigation.UrlNavigator

/**
 * The promoted (awoo) tags of a category or product as tappable chips; a tap opens the tag's link.
 * [fbLogName] and [fbLogParameter] are what a tap is logged with.
 */
class AwooTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var fbLogName: String? = null
    var fbLogParameter: String? = null

    /** The same as [fbLogName], under the name the sale page list uses. */
    var faScreenName: String?
        get() = fbLogName
        set(value) {
            fbLogName = value
        }

    /** The same as [fbLogParameter], under the name the sale page list uses. */
    var faLabel: String?
        get() = fbLogParameter
        set(value) {
            fbLogParameter = value
        }

    init {
        orientation = VERTICAL
    }

    /**
     * Replaces the chips with [tags]; [singleLine] keeps them in one scrolling row, otherwise they
     * wrap. With no tags the view is hidden.
     */
    fun setTags(tags: List<Android_nununiDataQuery.Tag>, singleLine: Boolean) {
        removeAllViews()
        val shown = tags.filter { !it.text.isNullOrBlank() }
        visibility = if (shown.isEmpty()) View.GONE else View.VISIBLE
        if (shown.isEmpty()) return

        val gap = dp(6f)
        val container: android.view.ViewGroup = if (singleLine) {
            LinearLayout(context).apply { orientation = HORIZONTAL }
        } else {
            FlowLayout(context).apply {
                itemSideMargin = gap
                itemBottomMargin = gap
            }
        }
        shown.forEach { tag -> container.addView(createChip(tag, if (singleLine) gap else 0)) }

        if (singleLine) {
            val scroll = HorizontalScrollView(context).apply {
                isHorizontalScrollBarEnabled = false
                addView(container)
            }
            addView(scroll, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        } else {
            addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    private fun createChip(tag: Android_nununiDataQuery.Tag, endMargin: Int): TextView {
        val padH = dp(10f)
        val padV = dp(4f)
        return TextView(context).apply {
            text = "#${tag.text}"
            textSize = 13f
            setPadding(padH, padV, padH, padV)
            background = GradientDrawable().apply {
                cornerRadius = dp(12f).toFloat()
                setStroke(dp(1f), 0xFFCCCCCC.toInt())
            }
            layoutParams = MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                marginEnd = endMargin
            }
            setOnClickListener {
                AnalyticsTracker.getInstance().trackClick(fbLogName, tag.text, fbLogParameter)
                val link = tag.link
                if (!link.isNullOrBlank()) UrlNavigator(link).open(context)
            }
        }
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
