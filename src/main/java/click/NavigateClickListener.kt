package click

import android.view.View
import app.dispatch.StringRes2
import com.torlanix.sidebar.newsidebar.SideBarAdapter
import sidebar.SidebarItem

/**
 * A tap on a sidebar row that only leads somewhere (an info-module row or a badge row): reports
 * the tap and opens the row's target, both through the row's click listener.
 */
class NavigateClickListener private constructor(
    private val items: () -> List<SidebarItem>?,
    private val position: () -> Int,
    private val clickListener: () -> SideBarAdapter.SideBarItemClickListener?,
    private val view: View,
) : View.OnClickListener {

    constructor(holder: SideBarAdapter.ArticleViewHolder, view: View) : this(
        { holder.articleItems }, { holder.articlePosition }, { holder.articleClickListener }, view,
    )

    constructor(holder: SideBarAdapter.BadgeItemViewHolder, view: View) : this(
        { holder.badgeItems }, { holder.badgeItemPosition }, { holder.badgeClickListener }, view,
    )

    override fun onClick(v: View) {
        val listener = clickListener() ?: return
        val item = items()?.getOrNull(position()) ?: return
        listener.onTrack(view.context.getString(StringRes2.fa_side_bar_item), null, item.sideBarTitle, null)
        listener.onNavigate(item.navigateName, item.bundle, position())
    }
}
