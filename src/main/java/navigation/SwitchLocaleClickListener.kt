package navigation

import android.view.View
import app.dispatch.StringRes2
import com.torlanix.sidebar.newsidebar.SideBarAdapter
import sidebar.SidebarItem

/**
 * A tap on the sidebar's language or currency row: reports the tap and opens the switch screen
 * the row names, through the row's click listener.
 */
class SwitchLocaleClickListener private constructor(
    private val items: () -> List<SidebarItem>?,
    private val position: () -> Int,
    private val clickListener: () -> SideBarAdapter.SideBarItemClickListener?,
) : View.OnClickListener {

    constructor(holder: SideBarAdapter.LanguageViewHolder) :
        this({ holder.items }, { holder.currentPosition }, { holder.clickListener })

    constructor(holder: SideBarAdapter.CurrencyViewHolder) :
        this({ holder.items }, { holder.currentPosition }, { holder.clickListener })

    override fun onClick(v: View) {
        val listener = clickListener() ?: return
        val item = items()?.getOrNull(position()) ?: return
        listener.onTrack(v.context.getString(StringRes2.fa_side_bar_item), null, item.sideBarTitle, null)
        listener.onNavigate(item.navigateName, item.bundle, position())
    }
}
