package listener

import android.view.View
import app.dispatch.StringRes2
import com.torlanix.sidebar.newsidebar.SideBarAdapter

/**
 * A tap on a plain sidebar row: reports the tap and opens the row's target through the row's
 * click listener.
 */
class SideBarItemTouch(
    private val holder: SideBarAdapter.SideBarItemViewHolder,
    private val clickListener: SideBarAdapter.SideBarItemClickListener?,
    private val view: View,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val listener = clickListener ?: return
        val position = holder.itemPosition
        val item = holder.items?.getOrNull(position) ?: return
        listener.onTrack(view.context.getString(StringRes2.fa_side_bar_item), null, item.sideBarTitle, null)
        listener.onNavigate(item.navigateName, item.bundle, position)
    }
}
