package com.torlanix.shopapp

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import io.reactivex.subjects.ReplaySubject
import shopmain.ShopMainEvent

/**
 * Pages of the shop home screen: [titles] and [fragments] are parallel lists, filled by the screen
 * and applied with notifyDataSetChanged; [subject] carries the pages' events up to the screen.
 */
class ShopPagerAdapter(fragmentManager: FragmentManager, val context: Context?) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val titles: MutableList<String> = ArrayList()

    val fragments: MutableList<Fragment> = ArrayList()

    var subject: ReplaySubject<ShopMainEvent>? = null

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    /** The page list is rebuilt as a whole, so every page is placed anew after a change. */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
