package com.torlanix.ixrorix.viewholder

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The staff board list; its [scrollController] hides the home bottom bar while the list scrolls
 * down and brings it back when it scrolls up.
 */
class IxroRixRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    val scrollController = BottomBarScrollController()
}
