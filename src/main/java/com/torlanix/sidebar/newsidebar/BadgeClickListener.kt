package com.torlanix.sidebar.newsidebar

import android.view.View
import app.dispatch.StringRes2
import sidebar.BadgeNavigateSidebarItem

/**
 * A tap on the badge of a badge row: reported, then the row's target opens, through the row's
 * click listener, like a tap on the row itself.
 */
class BadgeClickListener(
    private val holder: SideBarAdapter.BadgeItemViewHolder,
    private val item: BadgeNavigateSidebarItem,
    private val position: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val listener = holder.badgeClickListener ?: return
        listener.onTrack(v.context.getString(StringRes2.fa_side_bar_item), null, item.sideBarTitle, null)
        listener.onNavigate(item.navigateName, item.bundle, position)
    }
}
