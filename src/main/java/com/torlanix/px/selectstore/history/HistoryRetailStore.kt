/*
 * Fragment for the history tab of the retail store picker. It keeps the view its parent builds and
 * only turns on the options menu, so that menu creation is where it sets the action bar title and
 * asks a SelectRetailStoreActivity host to update its action bar.
 */
package com.torlanix.px.selectstore.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import actionbar.ActionBarHelper
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import app.dispatch.StringRes2

class HistoryRetailStore : ActionBarFragment() {
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // With no context the title falls back to an empty string. The helper runs only while the
        // fragment is added, because requireActivity throws when it is not attached.
        val actionBarTitle = context?.getString(StringRes2.actionbar_title_select_history_retail_store) ?: ""
        if (isAdded) {
            ActionBarHelper().setTitle(actionBarTitle, requireActivity())
        }
        (context as? SelectRetailStoreActivity)?.updateActionBar(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call onCreateOptionsMenu is never invoked, so the title and the host's
        // action bar update would never happen.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {

        /**
         * The tab title res of the history tab.
         */
        val tabTitleRes = StringRes2.select_retail_store_tab_history

        /** The same as [tabTitleRes], under the name the tab strategy uses. */
        val relay_retail_store_history_tab: Int
            get() = tabTitleRes

        val NONE: HistoryRetailStore? = null
    }
}
