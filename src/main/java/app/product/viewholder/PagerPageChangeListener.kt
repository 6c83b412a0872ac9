package app.product.viewholder

import androidx.viewpager.widget.ViewPager

/**
 * Follows the product picture pager: shows "page/count" on the indicator and fades it out again.
 */
class PagerPageChangeListener(private val holder: ProductPagerViewHolder) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        val count = holder.imagePager.adapter?.count ?: 0
        holder.indicatorText.text = "${position + 1}/$count"
        holder.indicatorText.alpha = 1f
        holder.startFadeAnimation(holder.indicatorText)
    }
}
