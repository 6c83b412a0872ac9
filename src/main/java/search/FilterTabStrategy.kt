package search

import app.ui.FilterPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Names the tabs of a filter sheet: each tab takes the title in [titles] at its position, or, when
 * [titles] is null or has none there, the name of the adapter's page.
 */
class FilterTabStrategy(
    private val adapter: FilterPagerAdapter,
    private val titles: List<String>?
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = titles?.getOrNull(position) ?: adapter.items.getOrNull(position)?.name
    }
}
