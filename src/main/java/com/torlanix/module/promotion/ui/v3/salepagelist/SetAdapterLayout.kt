package com.torlanix.module.promotion.ui.v3.salepagelist

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * The grid of a promotion tab's list: two sale pages a row.
 */
class SetAdapterLayout(context: Context?) : GridLayoutManager(context, SPAN_COUNT) {

    companion object {
        const val SPAN_COUNT = 2
    }
}
