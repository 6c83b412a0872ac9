package com.torlanix.base.views.appcompat

import actionbar.ActionBarHelper
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.torlanix.R
import app.rx.AnalyticsTracker
import navigation.ToolbarStyler
import theme.UserLevel

/**
 * Base screen fragment: sets the title or custom view of its host activity's action bar, and lets
 * the host ask it to handle Back first.
 */
open class ActionBarFragment : Fragment() {

    /** The host activity when it is an AppCompatActivity, else null. */
    val appCompatActivity: AppCompatActivity?
        get() = activity as? AppCompatActivity

    /** Puts titles and custom views into the host activity's action bar. */
    val actionBarHelper = ActionBarHelper()

    /** The same helper as [actionBarHelper]. */
    val windowHelper: ActionBarHelper
        get() = actionBarHelper

    /** The host activity; only valid while the fragment is attached to an AppCompatActivity. */
    val compatActivity: AppCompatActivity
        get() = requireActivity() as AppCompatActivity

    private val supportActionBar: ActionBar?
        get() = appCompatActivity?.supportActionBar

    fun setActionBarTitle(title: String?) {
        supportActionBar?.title = title
    }

    fun setActionBarTitle(@StringRes titleRes: Int) {
        setActionBarTitle(getString(titleRes))
    }

    /** Sets the action bar title to [title]. */
    open fun setTitle(title: String) {
        setActionBarTitle(title)
    }

    fun setActionBarTitleRes(@StringRes titleRes: Int) {
        setActionBarTitle(titleRes)
    }

    /** Reports this screen to analytics under [screenName]. */
    fun trackScreenName(screenName: String) {
        AnalyticsTracker.getInstance().trackScreen(screenName)
    }

    /** Reports this screen to analytics under [screenName]. */
    fun trackScreen(screenName: String) {
        trackScreenName(screenName)
    }

    /** Reports this screen's view to analytics under [screenName]. */
    fun sendGaScreen(screenName: String) {
        AnalyticsTracker.getInstance().sendGaScreen(screenName)
    }

    /** Reports this screen's view to analytics under [screenName]. */
    fun sendGaScreenName(screenName: String) {
        AnalyticsTracker.getInstance().sendGaScreenName(screenName)
    }

    /** Reports this screen to analytics under [screenName]. */
    fun setScreenName(screenName: String) {
        trackScreenName(screenName)
    }

    /** Shows [view] in place of the action bar title. */
    fun setActionBarCustomView(view: View) {
        val actionBar = supportActionBar ?: return
        actionBar.setDisplayShowCustomEnabled(true)
        actionBar.setDisplayShowTitleEnabled(false)
        actionBar.customView = view
    }

    /** How high the action bar stands while this fragment is shown; applied on every resume. */
    open fun getElevationLevel(): UserLevel = UserLevel.LevelOne

    /** The same level as [getElevationLevel], under the name some screens override. */
    /** The same as [getElevationLevel], under the name some screens override. */
    open fun getElevation(): UserLevel = getElevationLevel()

    open fun getScreenMode(): UserLevel = getElevationLevel()

    /** The action bar's elevation while this fragment is shown; by default [getScreenMode]. */
    open fun provideActionBarElevation(): UserLevel = getScreenMode()

    override fun onResume() {
        super.onResume()
        activity?.let { UserLevel.elevate(it, provideActionBarElevation()) }
    }

    /** Called by the host activity on Back; returns true when this fragment handled it. */
    /** Gives [toolbar] the shop's theme colours (background and title); nothing without a toolbar. */
    fun setUpToolbar(toolbar: Toolbar?) {
        ToolbarStyler().style(toolbar)
    }

    open fun onBackPressed(): Boolean = false
}

/**
 * The app bar that holds the host activity's toolbar, or null when it has none (an extension, so
 * screens with an app bar of their own keep theirs).
 */
val ActionBarFragment.appBarLayout: AppBarLayout?
    get() = activity?.findViewById<View>(R.id.toolbar)?.parent as? AppBarLayout
