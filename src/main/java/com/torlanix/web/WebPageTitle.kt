package com.torlanix.web

import android.app.Activity
import actionbar.ActionBarHelper

/**
 * Sets a web page screen's title in its activity's action bar, as the page reports it.
 */
internal val WebViewWithControlsFragment.titleHelper: ActionBarHelper
    get() = ActionBarHelper()

/**
 * The activity whose action bar shows the web page's title.
 */
internal val WebViewWithControlsFragment.titleTarget: Activity
    get() = requireActivity()
