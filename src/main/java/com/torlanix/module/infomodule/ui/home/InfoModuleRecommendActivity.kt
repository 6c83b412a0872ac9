/*
 * Hosts InfoModuleRecommendFragment as the content fragment of a NyBaseContentFragmentActivity.
 */
package com.torlanix.module.infomodule.ui.home

import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseContentFragmentActivity

class InfoModuleRecommendActivity : NyBaseContentFragmentActivity() {
    override fun createContentFragment(): Fragment = InfoModuleRecommendFragment()
}
