package productviewholder

import android.view.View
import viewholder.BaseViewHolder

/**
 * The review section's row for a product with no reviews; its text comes from its layout.
 */
class NoReviewViewHolder(itemView: View) : BaseViewHolder(itemView)
