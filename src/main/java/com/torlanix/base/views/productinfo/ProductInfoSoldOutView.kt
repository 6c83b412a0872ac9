package com.torlanix.base.views.productinfo

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import app.dispatch.StringRes2

/**
 * The sold-out mark laid over a product card's pictures: the words on a grey veil.
 */
class ProductInfoSoldOutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#80000000"))
        setText(StringRes2.salepage_sold_out_out_of_stock)
    }
}
