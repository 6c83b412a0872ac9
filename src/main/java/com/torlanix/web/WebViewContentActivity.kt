/*
 * Hosts one web page fragment under a toolbar with reload and close items. createContentFragment
 * turns the target name into a class through the router's destination table, builds it with the
 * fragment factory and hands it the args' options as arguments. The two visibility flags are
 * shared state: setToolbarButtonsVisible and its two aliases write them and invalidate the menu,
 * and onPrepareOptionsMenu reads them. Reload and the page title go to the last added fragment.
 */
package com.torlanix.web

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.dispatch.IdRes2
import app.dispatch.StringRes2
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.airport.RouterAirport
import route.args.ArgsLazy
import util.WebControls

/**
 * Shows a web page screen: the fragment registered under [WebActivityArgs.targetName] (a route key,
 * or a fragment class name), given [WebActivityArgs.targetArguments] plus the link, HTML and
 * title options of the args. The toolbar carries reload and close buttons, which the page may
 * hide.
 */
class WebViewContentActivity : NyBaseContentFragmentActivity() {

    /**
     * Read from the intent extras on first access; an activity started without extras throws here.
     */
    val args: WebActivityArgs by ArgsLazy(WebActivityArgs::class) {
        intent?.extras ?: throw IllegalStateException("Activity $this has null extras")
    }

    /** The screen's toolbar (the content holder's). */
    val toolbar: Toolbar?
        get() = contentToolbar

    /**
     * Both flags start true, so the buttons show until the page hides them.
     */
    private var isReloadShown = true

    private var isCloseShown = true

    override fun createContentFragment(): Fragment {
        // A name the destination table knows becomes that destination's class name; any other name
        // is taken as a class name itself.
        val className = RouterAirport.destinations[args.targetName]?.destinationName ?: args.targetName
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, className)
        // Copies targetArguments, so the args' own bundle is left as it was; link and HTML keys
        // are added only when set, the two flags always.
        fragment.arguments = Bundle(args.targetArguments).apply {
            args.extraUrl?.let { putString("com.torlanix.extra.url", it) }
            args.extraHtml?.let { putString("com.torlanix.extra.html", it) }
            putBoolean("com.torlanix.extra.loadHomeBtn", args.shouldLoadHomeBtn)
            putBoolean("com.torlanix.extra.ismodifytitle", args.isModifyTitle)
        }
        return fragment
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menu.add(Menu.NONE, IdRes2.action_view_reload_icon, Menu.NONE, StringRes2.action_reload)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.add(Menu.NONE, IdRes2.action_view_close_icon, Menu.NONE, StringRes2.webview_close)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(IdRes2.action_view_reload_icon)?.isVisible = isReloadShown
        menu.findItem(IdRes2.action_view_close_icon)?.isVisible = isCloseShown
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Reload acts only when the content fragment implements WebControls; otherwise the tap
            // is still consumed.
            IdRes2.action_view_reload_icon -> {
                (contentFragment() as? WebControls)?.reload()
                return true
            }
            IdRes2.action_view_close_icon -> {
                finish()
                return true
            }
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Shows or hides the toolbar's reload and close buttons.
     */
    fun setToolbarButtonsVisible(showReload: Boolean, showClose: Boolean) {
        isReloadShown = showReload
        isCloseShown = showClose
        // Makes the menu be prepared again, which applies the new flags.
        invalidateOptionsMenu()
    }

    fun updateMenuItems(showReload: Boolean, showClose: Boolean) {
        setToolbarButtonsVisible(showReload, showClose)
    }

    fun configureActionBar(showReload: Boolean, showClose: Boolean) {
        setToolbarButtonsVisible(showReload, showClose)
    }

    fun setHomeAsUpEnabled(enabled: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
    }

    /**
     * Shows the toolbar's back arrow.
     */
    fun showBackIcon() {
        setHomeAsUpEnabled(true)
    }

    /**
     * Shows the content page's own title, if it set one, in the toolbar.
     */
    fun setPageTitle() {
        (contentFragment() as? WebViewWithControlsFragment)?.customTitle?.let { title = it }
    }

    /**
     * The last added fragment in the manager's list; null before the content is attached.
     */
    private fun contentFragment(): Fragment? = supportFragmentManager.fragments.lastOrNull { it.isAdded }
}
