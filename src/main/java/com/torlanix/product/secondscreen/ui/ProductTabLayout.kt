package com.torlanix.product.secondscreen.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The sticky tab bar of the product second screen: three tabs (detail, info, recommended), each a
 * title over an underline; the current tab's line shows. A tap on a tab goes to the listener.
 */
class ProductTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Told which tab (0 detail, 1 info, 2 recommended) was tapped. */
    interface OnTabClickListener {
        fun onTabClick(position: Int)
    }

    /** The tab titles, in order. */
    val tabs: List<TextView>

    private val lines: List<View>

    private var onTabClickListener: OnTabClickListener? = null

    init {
        orientation = HORIZONTAL
        val titles = ArrayList<TextView>()
        val underlines = ArrayList<View>()
        for (i in 0 until TAB_COUNT) {
            val cell = LinearLayout(context)
            cell.orientation = VERTICAL
            val title = TextView(context)
            title.gravity = Gravity.CENTER
            val line = View(context)
            line.setBackgroundColor(Color.DKGRAY)
            cell.addView(title, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
            cell.addView(line, LayoutParams(LayoutParams.MATCH_PARENT, (2 * resources.displayMetrics.density).toInt()))
            cell.setOnClickListener {
                setCurrentTab(i)
                onTabClickListener?.onTabClick(i)
            }
            addView(cell, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            titles.add(title)
            underlines.add(line)
        }
        tabs = titles
        lines = underlines
    }

    fun setOnTabClickListener(listener: OnTabClickListener?) {
        onTabClickListener = listener
    }

    /** Hides every tab's underline. */
    fun hideAllTabLine() {
        for (line in lines) {
            line.visibility = View.INVISIBLE
        }
    }

    /** Marks tab [position] as the current one: its title selected and its underline shown. */
    fun setCurrentTab(position: Int) {
        for ((i, title) in tabs.withIndex()) {
            title.isSelected = i == position
        }
        hideAllTabLine()
        lines.getOrNull(position)?.visibility = View.VISIBLE
    }

    companion object {
        private const val TAB_COUNT = 3
    }
}
