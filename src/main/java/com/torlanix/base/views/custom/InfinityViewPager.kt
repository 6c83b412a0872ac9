package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that loops: its adapter reports a large page count (each page shows item
 * position % real count), and on a new adapter it starts in the middle of that range so the
 * user can swipe both ways.
 */
class InfinityViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        val count = adapter?.count ?: 0
        if (count > 1) {
            setCurrentItem(count / 2, false)
        }
    }
}
