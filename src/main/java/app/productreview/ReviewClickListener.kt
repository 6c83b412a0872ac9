/*
 * Sends a click to the owner holder's expandContent for the review; every part value takes the
 * same path.
 */
package app.productreview

import android.view.View
import productitem.ReviewItem

class ReviewClickListener(val owner: ReviewViewHolder, val review: ReviewItem?, val part: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (part) {
            0 -> owner.expandContent(review)
            else -> owner.expandContent(review)
        }
    }
}
