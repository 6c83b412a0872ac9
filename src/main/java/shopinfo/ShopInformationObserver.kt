/*
 * Turns the shop information result into the fragment's two tabs. onNext hides the progress bar
 * and, while the fragment is still attached, builds each page by class name with its arguments. It
 * then pairs each page with its title in a fixed list, which backs the pager adapter, and links
 * the tab layout. onError only hides the bar after the base handling.
 */
package shopinfo

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import app.api.ApiObserver
import app.dispatch.StringRes2
import com.torlanix.data.model.shopintroduction.ShopInformation
import com.torlanix.shopinformation.ShopInformationTabFragment

/**
 * Fills the shop information screen once its data arrives: two tabs, the shop's introduction and
 * its shopping notice; the progress bar goes either way.
 */
class ShopInformationObserver(private val fragment: ShopInformationTabFragment) : ApiObserver<ShopInformation>() {

    override fun onNext(t: ShopInformation) {
        // This runs before the isAdded check, so the bar is hidden even when nothing else happens.
        fragment.progressBar.visibility = View.GONE
        // requireContext would throw on a detached fragment, and getString needs one that is
        // attached.
        if (!fragment.isAdded) return
        val data = t.data
        // With null data, the introduction gets a null parcelable and the notice gets an empty
        // string.
        val introduction = page(INTRODUCTION_PAGE, Bundle().apply {
            putParcelable("com.torlanix.shopintroduction.shop.introduction", data?.shopIntroduce)
        })
        val notice = page(SHOPPING_NOTICE_PAGE, Bundle().apply {
            putString("com.torlanix.shopintroduction.shopping.info.notice.html", data?.shoppingNotice.orEmpty())
        })
        val pages = listOf(
            fragment.getString(StringRes2.shop_info_tab_introduction) to introduction,
            fragment.getString(StringRes2.shop_info_tab_shopping_notice) to notice
        )
        // Only the visible page is resumed. getCount is 2, so positions 0 and 1 index the list.
        fragment.viewPager.adapter = object : FragmentStatePagerAdapter(
            fragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int = pages.size

            override fun getItem(position: Int): Fragment = pages[position].second

            override fun getPageTitle(position: Int): CharSequence = pages[position].first
        }
        // This runs after the adapter is set, so the tabs take their labels from getPageTitle.
        fragment.tabLayout.setupWithViewPager(fragment.viewPager)
    }

    /** Builds the tab page [className] with [args], the way the fragment manager would restore it. */
    private fun page(className: String, args: Bundle): Fragment {
        val page = fragment.childFragmentManager.fragmentFactory
            .instantiate(fragment.requireContext().classLoader, className)
        page.arguments = args
        return page
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        fragment.progressBar.visibility = View.GONE
    }

    companion object {
        private const val INTRODUCTION_PAGE = "com.torlanix.shopinformation.ShopInformationWebFragment"
        private const val SHOPPING_NOTICE_PAGE = "com.torlanix.shopinformation.ShopShoppingInfoWebFragment"
    }
}
