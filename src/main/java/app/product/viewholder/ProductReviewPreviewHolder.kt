package app.product.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import app.dispatch.R

/**
 * The review summary of the product page's top row: the average star level and the review count
 * link to all reviews.
 */
class ProductReviewPreviewHolder(itemView: View) {
    val context: Context = itemView.context
    val layout: View = itemView.findViewById(R.id.viewholder_product_pager_review_layout)
    val star: TextView = itemView.findViewById(R.id.viewholder_product_pager_review_star)
    val reviewText: TextView = itemView.findViewById(R.id.viewholder_product_pager_review_text)
}
