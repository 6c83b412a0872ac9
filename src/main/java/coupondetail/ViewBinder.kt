package coupondetail

import android.view.View

/**
 * Fills a coupon detail page's sections and puts the page into [view], the container it shows in.
 */
interface ViewBinder {
    fun bindView(view: View)
}
