package com.torlanix.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.util2.ImageLoader
import banner.BrandBanner

/**
 * The brand banners at the top of a category's sale page list, one picture a row; a tap on a
 * banner opens its link in the app.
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
            val image = ImageView(context)
            image.adjustViewBounds = true
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            addView(image, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            ImageLoader.getInstance(context).load(banner.imageUrl, image)
            val link = banner.linkValue
            if (!link.isNullOrEmpty()) {
                image.setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(context.packageName)
                    context.startActivity(intent)
                }
            }
        }
    }
}
