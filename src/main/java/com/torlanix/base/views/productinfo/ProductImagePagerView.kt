package com.torlanix.base.views.productinfo

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.util2.ImageLoader
import product.ProductImageCustomSetting

/**
 * A product card's pictures, swiped through in a pager whose height follows the card's
 * height-to-width ratio; a default picture shows until the pictures are set, and a sold-out mark
 * over them when the card says so. A tap anywhere goes to the view's click listener.
 */
class ProductImagePagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val pager = ViewPager(context)
    private val defaultImage = ImageView(context)
    private var imageUrls: List<String> = emptyList()
    private var setting = ProductImageCustomSetting()
    private val soldOutView = ProductInfoSoldOutView(context)

    /** The sale page whose pictures these are. */
    var salePageId: String? = null

    private val adapter = object : PagerAdapter() {
        override fun getCount(): Int = imageUrls.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val image = ImageView(container.context).apply {
                scaleType = setting.scaleType
                setOnClickListener { this@ProductImagePagerView.performClick() }
            }
            ImageLoader[container.context].displayImage(imageUrls[position], image)
            container.addView(image)
            return image
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        // Pages are rebuilt when the pictures or the setting change.
        override fun getItemPosition(obj: Any): Int = POSITION_NONE
    }

    init {
        pager.adapter = adapter
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(defaultImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        defaultImage.setOnClickListener { performClick() }
        soldOutView.visibility = View.GONE
        addView(soldOutView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** The sold-out mark over the pictures, hidden until shown. */
    fun getSoldOutView(): ProductInfoSoldOutView = soldOutView

    fun setImageUrls(urls: List<String>) {
        imageUrls = urls
        defaultImage.visibility = if (urls.isEmpty()) View.VISIBLE else View.GONE
        adapter.notifyDataSetChanged()
    }

    fun setCustomSetting(customSetting: ProductImageCustomSetting) {
        setting = customSetting
        defaultImage.scaleType = customSetting.scaleType
        adapter.notifyDataSetChanged()
        requestLayout()
    }

    /**
     * Shows [drawable] in place of the pictures, until pictures are set.
     */
    fun setDefaultImg(drawable: Drawable?) {
        defaultImage.setImageDrawable(drawable)
        defaultImage.visibility = View.VISIBLE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        if (width > 0) {
            val height = (width * setting.heightWidthRatio).toInt()
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
