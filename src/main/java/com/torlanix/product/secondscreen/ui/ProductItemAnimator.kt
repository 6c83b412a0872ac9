package com.torlanix.product.secondscreen.ui

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * The product second screen's item animator: rows are added and removed with the default fades,
 * but a changed row (the web content growing as it loads) is redrawn in place without a
 * cross-fade, so the page does not flicker.
 */
class ProductItemAnimator : DefaultItemAnimator() {
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true
}
