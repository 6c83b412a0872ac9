package com.torlanix.module.infomodule.ui.detail

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util2.ImageLoader
import infomodule.InfoCommonItem

/**
 * The product basket of an info module detail page: a horizontal strip of the products the article,
 * album or video links (picture and title). A tap on a product goes to [listener]; the listener is
 * told to hide the basket when there is nothing to show and to show it otherwise.
 */
class InfoBasketLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    /** What the basket reports to its screen. */
    interface OnBasketActionListener {
        fun hideBasket()

        fun showBasket()

        fun onBasketSalePageSelected(item: InfoCommonItem?)
    }

    var listener: OnBasketActionListener? = null

    private val container = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
    }

    init {
        addView(container, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Replaces the products shown with [items]. */
    fun setItems(items: List<InfoCommonItem>) {
        container.removeAllViews()
        val density = resources.displayMetrics.density
        val itemWidth = (96 * density).toInt()
        val padding = (8 * density).toInt()
        for (item in items) {
            val cell = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                setPadding(padding, padding, padding, padding)
                setOnClickListener { listener?.onBasketSalePageSelected(item) }
            }
            val picture = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            cell.addView(picture, LinearLayout.LayoutParams(itemWidth, itemWidth))
            // Product pictures come as scheme-relative URLs, as InfoCommonItem.getDescription reads them.
            ImageLoader.getLoader(context).load(item.description, picture)
            val title = TextView(context).apply {
                text = item.title
                maxLines = 2
            }
            cell.addView(title, LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT))
            container.addView(cell)
        }
        if (items.isEmpty()) {
            listener?.hideBasket()
        } else {
            listener?.showBasket()
        }
    }
}
