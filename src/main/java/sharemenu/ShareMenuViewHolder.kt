package sharemenu

import android.view.View
import androidx.core.view.ActionProvider
import com.torlanix.base.menu.searchview.ShareMenuItem

/**
 * The share item of an options menu: its icon view, or null while the provider draws the icon,
 * and its action provider, each looked up when first used.
 */
class ShareMenuViewHolder(shareItem: ShareMenuItem) : ShareViewHolder {

    @JvmField
    val shareIconView: Lazy<View?> = lazy { shareItem.icon }

    @JvmField
    val shareActionProvider: Lazy<ActionProvider?> = lazy { shareItem.actionProvider }
}
