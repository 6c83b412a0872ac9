/*
 * Shows three tappable images for choosing how a category list is laid out and keeps one of them
 * tinted as selected. The layout is inflated into this view itself, and the images are looked up
 * from it on first use. A mode set through either setCheckedMode overload is first reported to
 * clickListener as a CategoryListMode. The chosen image is then tinted dark and the other two
 * faded. setRadioBannerOnClickListener stores the listener and attaches a RadioBannerClickListener
 * with indices 0, 1 and 2 to the three images.
 */
package com.torlanix.category.newcategory

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import app.dispatch.ColorRes
import app.dispatch.IdRes2
import app.dispatch.LayoutRes

import app.page.SalePageListFilter

import app.common.lazyFindViewById

import com.torlanix.category.ListMode as CategoryListMode

import app.list.RadioBannerClickListener

import kotlin.jvm.JvmOverloads

class RadioBannerV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs, 0) {
    fun interface ModeChangeListener {
        fun onModeChanged(mode: CategoryListMode)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Told of every mode set through setCheckedMode, whether the call came from a tap or from
     * code; while null, modes are only drawn.
     */
    var clickListener: ModeChangeListener? = null

    /**
     * Lazy lookup that resolves only when first read, which is after init has attached the
     * inflated layout.
     */
    private val modeLargeImage: ImageView by lazyFindViewById(IdRes2.listmode_large)

    private val modeSmallImage: ImageView by lazyFindViewById(IdRes2.listmode_middle)

    private val modeListImage: ImageView by lazyFindViewById(IdRes2.listmode_small)

    /**
     * Inflates with attachToRoot true, so the image ids become children of this view and the lazy
     * lookups can find them.
     */
    init {
        val layoutRes = LayoutRes.radiobanner_layout_v2
        LayoutInflater.from(this.context).inflate(layoutRes, this, true)
    }

    /**
     * For b, s or l exactly one image ends up tinted as checked; any other filter leaves all three
     * tints as they were.
     */
    private fun setCheckedModeButtonStyle(mode: SalePageListFilter) {
        when (mode) {
            SalePageListFilter.b -> {
                setCheckedStyle(modeLargeImage)
                setUnCheckedStyle(modeSmallImage)
                setUnCheckedStyle(modeListImage)
            }
            SalePageListFilter.s -> {
                setUnCheckedStyle(modeLargeImage)
                setCheckedStyle(modeSmallImage)
                setUnCheckedStyle(modeListImage)
            }
            SalePageListFilter.l -> {
                setUnCheckedStyle(modeLargeImage)
                setUnCheckedStyle(modeSmallImage)
                setCheckedStyle(modeListImage)
            }
            else -> {
            }
        }
    }

    private fun setCheckedStyle(view: ImageView) {
        view.imageTintList = ColorStateList.valueOf(context.getColor(ColorRes.cms_color_black))
    }

    private fun setUnCheckedStyle(view: ImageView) {
        view.imageTintList = ColorStateList.valueOf(context.getColor(ColorRes.cms_color_black_40))
    }

    /**
     * The listener runs before the tints change, and it runs even when the mode is already
     * checked. Example: s reports GRID, then darkens the middle image and fades the other two.
     * Filters other than b, s and l neither notify nor restyle.
     */
    fun setCheckedMode(mode: SalePageListFilter) {
        when (mode) {
            SalePageListFilter.b -> {
                clickListener?.onModeChanged(CategoryListMode.LARGE)
                setCheckedModeButtonStyle(SalePageListFilter.b)
            }
            SalePageListFilter.s -> {
                clickListener?.onModeChanged(CategoryListMode.GRID)
                setCheckedModeButtonStyle(SalePageListFilter.s)
            }
            SalePageListFilter.l -> {
                clickListener?.onModeChanged(CategoryListMode.LIST)
                setCheckedModeButtonStyle(SalePageListFilter.l)
            }
            else -> {
            }
        }
    }

    /**
     * Checks the image of list mode [mode] (large, grid or list); null changes nothing.
     */
    fun setCheckedMode(mode: CategoryListMode?) {
        when (mode) {
            CategoryListMode.LARGE -> setCheckedMode(SalePageListFilter.b)
            CategoryListMode.GRID -> setCheckedMode(SalePageListFilter.s)
            CategoryListMode.LIST -> setCheckedMode(SalePageListFilter.l)
            null -> {
            }
        }
    }

    /**
     * Replaces any earlier listener. Index 0 goes to the large image, 1 to the middle and 2 to the
     * small, in the same order as the three view ids.
     */
    fun setRadioBannerOnClickListener(clickListener: ModeChangeListener) {
        this.clickListener = clickListener
        modeLargeImage.setOnClickListener(RadioBannerClickListener(this, 0))
        modeSmallImage.setOnClickListener(RadioBannerClickListener(this, 1))
        modeListImage.setOnClickListener(RadioBannerClickListener(this, 2))
    }
}
