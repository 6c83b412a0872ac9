/*
 * Builds a card view that inflates its own layout into itself and shows one image loaded from a
 * URL above a group of three text labels. The image view and labels are fetched by id from inside
 * this view, so the layout must already be inflated when they are first used. Callers fill the
 * labels through setters, and can resize them, hide all three together, or pad the group that
 * holds them.
 */
package com.torlanix.ixrorix

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.dispatch.DrawableIds
import res.IdRes
import app.dispatch.LayoutRes

import com.torlanix.cms.views.CmsImageView

import app.util2.ImageLoader
import app.util2.ViewFinder

import ui.DensityUtils

class IxroRixItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val imageView: CmsImageView by ViewFinder.lazyFindViewIn(this, IdRes.iv_ixrorix_item)

    private val staffName: TextView by ViewFinder.lazyFindViewIn(this, IdRes.tv_ixrorix_item_staff_name)

    private val brandName: TextView by ViewFinder.lazyFindViewIn(this, IdRes.tv_ixrorix_item_brand_name)

    private val staffHeight: TextView by ViewFinder.lazyFindViewIn(this, IdRes.tv_ixrorix_item_height)

    private val textViewGroup: ConstraintLayout by ViewFinder.lazyFindViewIn(this, IdRes.cs_text_view_group)

    init {
        View.inflate(context, LayoutRes.layout_ixrorix_item, this)
        // Runs after the inflate above, because imageView is looked up inside this view and that
        // lookup needs the inflated layout in place.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    /**
     * Passes the URL, the target image view and two drawable ids to the shared ImageLoader for
     * this context.
     */
    fun setImage(url: String) {
        ImageLoader.getInstance(context).load(
            url,
            imageView,
            DrawableIds.bg_default,
            DrawableIds.ic_cms_nodata,
        )
    }

    /**
     * Writes picWidth 3 and picHeight 4 after the superclass has measured, on every measure pass,
     * always with the same values.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        imageView.picWidth = 3
        imageView.picHeight = 4
    }

    fun setStaffName(staffName: String) {
        this.staffName.text = staffName
    }

    fun setBrandName(brandName: String) {
        this.brandName.text = brandName
    }

    fun setStaffHeight(height: String) {
        this.staffHeight.text = height
    }

    /**
     * Each float goes straight into TextView.textSize, which reads a bare float as scaled pixels
     * (sp).
     */
    fun setTextSizes(staffNameTextSize: Float, brandNameTextSize: Float, staffHeightTextSize: Float) {
        this.staffName.textSize = staffNameTextSize
        this.brandName.textSize = brandNameTextSize
        this.staffHeight.textSize = staffHeightTextSize
    }

    /**
     * Uses GONE so the labels stop taking space, and nothing in this view makes them visible
     * again.
     */
    fun hideStaffInfo() {
        staffName.visibility = View.GONE
        brandName.visibility = View.GONE
        staffHeight.visibility = View.GONE
    }

    /**
     * Arguments are in dp; each one goes through DensityUtils.dp2px with the current display
     * metrics, because setPadding takes integer pixels.
     */
    fun setTextViewGroupPadding(left: Float, top: Float, right: Float, bottom: Float) {
        textViewGroup.setPadding(
            DensityUtils.dp2px(left, context.resources.displayMetrics),
            DensityUtils.dp2px(top, context.resources.displayMetrics),
            DensityUtils.dp2px(right, context.resources.displayMetrics),
            DensityUtils.dp2px(bottom, context.resources.displayMetrics)
        )
    }
}
