package couponlist

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import coupon.mycoupon.FragmentPage
import coupontab.CouponTabItem

/**
 * Pages of a coupon tab screen, one fragment per page built from the page's class name and
 * arguments. kind tells what the pages are: 0 = coupon list tabs ([CouponTabItem]), 1 = my coupon
 * tabs ([FragmentPage]).
 */
class CouponPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
    val pages: List<Any>,
    private val kind: Int
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    fun getItems(): List<Any> = pages

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment {
        val page = pages[position]
        return when (kind) {
            0 -> (page as CouponTabItem).let {
                Fragment.instantiate(context, it.fragmentName, it.bundle)
            }
            else -> (page as FragmentPage).let {
                Fragment.instantiate(context, it.fragmentName, it.bundle)
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        val page = pages[position]
        return when (kind) {
            0 -> (page as CouponTabItem).title
            else -> (page as FragmentPage).title
        }
    }
}
