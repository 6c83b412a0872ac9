package com.torlanix.px.selectstore

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import app.dispatch.IdRes2
import app.nav.AppNavigator
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.px.PxStoreConfig

/**
 * The screen of the retail store picker: holds a [SelectRetailStoreFragment] opened with this
 * activity's extras, and once a store is confirmed returns to the page that opened it (return
 * mode Back) or opens the page whose id it was given.
 */
class SelectRetailStoreActivity : NyActionBarActivity() {

    private val container: FrameLayout by lazy { FrameLayout(this).apply { id = CONTAINER_ID } }

    private val pickerFragment: SelectRetailStoreFragment?
        get() = supportFragmentManager.findFragmentById(CONTAINER_ID) as? SelectRetailStoreFragment

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (bundle == null) {
            val fragment = SelectRetailStoreFragment().apply { arguments = intent.extras }
            supportFragmentManager.beginTransaction().add(CONTAINER_ID, fragment).commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /** Back goes first to the shown tab page (e.g. from a sub-list to its list), then closes the picker. */
    override fun onBackPressed() {
        val page = pickerFragment?.childFragmentManager?.fragments?.lastOrNull { it.isVisible } as? ActionBarFragment
        if (page?.onBackPressed() == true) return
        super.onBackPressed()
    }

    /** The member confirmed a store: back to the opening page, or on to the page id the picker was given. */
    fun onStoreLocationConfirmed() {
        val returnMode = intent.getStringExtra(SelectRetailStoreFragment.ARG_RETURN_MODE)
        if (!returnMode.isNullOrEmpty() && returnMode != PxStoreConfig.ReturnMode.Back.value) {
            AppNavigator.createCustomPageDestination(returnMode).navigate(this)
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    /** Shows or hides the picker's tab strip. */
    fun setTabVisible(visible: Boolean) {
        pickerFragment?.setTabVisible(visible)
    }

    /** Redraws the action bar's menu for the page now shown. */
    fun refreshActionBar() {
        invalidateOptionsMenu()
    }

    /** A tab page took the action bar: show the tab strip ([showTabs]) and redraw the bar. */
    fun updateActionBar(showTabs: Boolean) {
        setTabVisible(showTabs)
        refreshActionBar()
    }

    companion object {
        // The pickup list opens its map page in content_frame, over the picker.
        private val CONTAINER_ID = IdRes2.content_frame
    }
}
