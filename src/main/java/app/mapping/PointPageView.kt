/*
 * Holds a page's list and its empty view, stacked in one FrameLayout. setEmpty always shows
 * exactly one of the two and hides the other, and a new page starts with the list shown.
 */
package app.mapping

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointEmptyView

/**
 * A page of the points history pager: its list, or in its place the empty view.
 */
open class PointPageView(context: Context) : FrameLayout(context) {

    val recyclerView: RecyclerView = RecyclerView(context)

    val emptyView: MemberLoyaltyPointEmptyView = MemberLoyaltyPointEmptyView(context, null)

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added after the list, the empty view sits above it in drawing order.
        addView(emptyView)
        setEmpty(false)
    }

    fun setEmpty(empty: Boolean) {
        emptyView.visibility = if (empty) View.VISIBLE else View.GONE
        recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
    }
}
