package promoteadapter

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.torlanix.module.promotion.ui.v3.salepagelist.PromoteSalePageListFragment

/**
 * The tabs of a promotion page: one sale page list per promotion group (tag). A tab's title
 * carries its basket badge when it has one.
 */
class PromoteViewPagerAdapter(private val context: Context, fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /** One tab: its group's tag id, title and colour, and the basket count it shows. */
    data class Item(val tagId: String, val title: String, val colorCode: String, var badge: String)

    /** The tab pages, one per item of [pagerData]. */
    var fragments: List<PromoteSalePageListFragment> = emptyList()
        private set

    /** Setting the tabs builds a new page for each. */
    var pagerData: List<Item> = emptyList()
        set(value) {
            field = value
            fragments = value.map { item ->
                PromoteSalePageListFragment().apply {
                    arguments = Bundle().apply { putString("PromoteSalePageListFragment.TagId", item.tagId) }
                }
            }
        }

    val tabs: List<Item>?
        get() = pagerData

    val pages: List<PromoteSalePageListFragment>
        get() = fragments

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence {
        val item = pagerData[position]
        return if (item.badge.isEmpty()) item.title else "${item.title} (${item.badge})"
    }
}
