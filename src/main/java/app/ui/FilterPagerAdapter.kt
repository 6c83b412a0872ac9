package app.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import search.filter.FragmentProvider

/**
 * Pager adapter of a filter sheet: one page per entry of [items], at most [maxPages] of them, each
 * page made by its provider when the pager first needs it.
 */
class FilterPagerAdapter(
    fragment: Fragment,
    private val maxPages: Int
) : FragmentStateAdapter(fragment) {

    /** The pages, in tab order; setting them redraws the pager. */
    var items: List<FragmentProvider> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size.coerceAtMost(maxPages)

    override fun createFragment(position: Int): Fragment = items[position].provider()
}
