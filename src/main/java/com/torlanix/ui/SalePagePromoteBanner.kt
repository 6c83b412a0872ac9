package com.torlanix.ui

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util2.ImageLoader
import banner.BrandBanner
import com.torlanix.web.webStrategy.routeToUrl
import routing.AppRouter

/**
 * The brand banners at the top of a category's sale page list, one picture (or title) a row; a
 * tap on a banner opens its link in the app.
 */
class SalePagePromoteBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** The category whose banners are shown. */
    var categoryId: Int = 0
        private set

    init {
        orientation = VERTICAL
    }

    /** Shows [banners] of the category [categoryId], replacing those shown before. */
    fun setBanners(banners: List<BrandBanner>, categoryId: Int) {
        this.categoryId = categoryId
        removeAllViews()
        for (banner in banners) {
            // A banner without a picture (a promotion's) shows its title as a line of text.
            val row = if (banner.imageUrl == null) TextView(context).apply { text = banner.title } else ImageView(context).apply {
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            addView(row, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            if (row is ImageView) ImageLoader.getInstance(context).load(banner.imageUrl, row)
            val link = banner.linkValue
            if (!link.isNullOrEmpty()) {
                row.setOnClickListener {
                    AppRouter.routeToUrl(link, 0, Intent.ACTION_VIEW).navigate(context)
                }
            }
        }
    }
}
