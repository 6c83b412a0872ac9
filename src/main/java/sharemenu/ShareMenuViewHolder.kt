package sharemenu

import android.app.Activity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuItemCompat
import app.dispatch.StringRes2
import com.torlanix.base.menu.searchview.ShareMenuItem
import com.torlanix.base.menu.shareview.ProductPageShareActionProvider
import com.torlanix.base.menu.shareview.ShareActionProvider

/**
 * The product page's share item in the options [menu]: its action provider draws the round share
 * button and hands its taps to [listener]; [shareIconView] is that button once it is drawn.
 */
class ShareMenuViewHolder(activity: Activity, menu: Menu?, listener: ShareClickListener) : ShareViewHolder {

    /** The share item; null when the screen has no options menu. */
    @JvmField
    val menuItem: MenuItem? = menu?.add(Menu.NONE, Menu.NONE, Menu.NONE, activity.getString(StringRes2.share))
        ?.also { it.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS) }

    @JvmField
    val shareActionProvider: Lazy<ProductPageShareActionProvider> = lazy {
        ProductPageShareActionProvider(activity).also { provider ->
            provider.onShareClickListener = ShareActionProvider.OnShareClickListener { listener.onShare() }
            menuItem?.let { MenuItemCompat.setActionProvider(it, provider) }
        }
    }

    /** Read anew each time: null until the provider's view has been created. */
    @JvmField
    val shareIconView: Lazy<View?> = object : Lazy<View?> {
        override val value: View?
            get() = menuItem?.let { ShareMenuItem(it).icon }

        override fun isInitialized(): Boolean = true
    }

    init {
        shareActionProvider.value
    }
}
