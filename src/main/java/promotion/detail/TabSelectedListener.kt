package promotion.detail

import com.google.android.material.tabs.TabLayout
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

/**
 * Tabs of a promotion with several groups: the selected tab's group becomes the one the page keeps
 * (its category filter and lists follow it).
 */
class TabSelectedListener(private val fragment: PromoteDetailFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val groups = fragment.mPresenter.groups
        if (tab.position in groups.indices) {
            fragment.mPresenter.keepTabId = groups[tab.position].tagId
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
