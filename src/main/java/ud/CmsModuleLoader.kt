package ud

import com.google.android.material.tabs.TabLayout
import subcategory.SubCategoryToggleController

/**
 * Tab listener of the sale-page list: moving to another tab folds an expanded sub-category panel
 * back to its strip.
 */
class CmsModuleLoader(private val controller: SubCategoryToggleController) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (controller.expanded) {
            controller.collapse()
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
