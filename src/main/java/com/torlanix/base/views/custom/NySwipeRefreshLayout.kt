package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Pull-to-refresh layout whose scrolling content is not its direct child: a pull starts a refresh
 * only when the given scrollable child is at its top.
 */
class NySwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwipeRefreshLayout(context, attrs) {

    private var scrollableChild: View? = null

    fun setScrollableChild(view: View?) {
        scrollableChild = view
    }

    override fun canChildScrollUp(): Boolean {
        val child = scrollableChild ?: return super.canChildScrollUp()
        return child.canScrollVertically(-1)
    }
}
