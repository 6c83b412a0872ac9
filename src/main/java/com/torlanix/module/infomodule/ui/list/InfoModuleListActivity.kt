package com.torlanix.module.infomodule.ui.list

import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseContentFragmentActivity

class InfoModuleListActivity : NyBaseContentFragmentActivity() {
    /**
     * The page the info module list scheme opens (sidebar rows, list links): the list of one type,
     * with the type and title the intent carries.
     */
    override fun createContentFragment(): Fragment = InfoModuleListFragment().apply { arguments = intent.extras }
}
