/*
 * Shows one of two CMS IxroRix rows, either a section title or a grid of staff items, chosen by
 * the constructor. The constructor fixes viewType and stores either the CmsTitleView or the footer
 * listener in holderView. bind branches on viewType, so the object given to bind must match the
 * constructor used. Grid rows pass their space info to applySpacing before the items are rebuilt.
 */
package cms.viewholder

import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.gridlayout.widget.GridLayout
import ui.DensityUtils
import app.cms.data.CmsPageAdapter
import app.cms.model.CmsIxroRixData
import app.cms.model.CmsIxroRixTitleData
import app.cms.view.CmsTitleView
import app.click.CouponClickAdapter
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.ixrorix.IxroRixItemView

open class CmsIxroRixViewHolder : CmsViewHolder {

    val viewType: Int
    /**
     * Typed Any because it holds a CmsTitleView for title rows and an IxroRixFooterListener for
     * grid rows.
     */
    var holderView: Any

    /**
     * The view must be a CmsTitleView, or the cast throws.
     */
    constructor(view: View) : super(view) {
        viewType = TYPE_TITLE
        holderView = view as CmsTitleView
    }

    constructor(view: View, onCmsIxroRixItemClickListener: CmsPageAdapter.IxroRixFooterListener) : super(
        view
    ) {
        viewType = TYPE_STAFF_BOARD
        holderView = onCmsIxroRixItemClickListener
    }

    override fun bind(obj: Any) {
        // TYPE_TITLE expects CmsIxroRixTitleData; every other viewType expects CmsIxroRixData and
        // an itemView that is a GridLayout.
        when (viewType) {
            TYPE_TITLE -> {

                val cmsIxroRixData = obj as CmsIxroRixTitleData
                if (cmsIxroRixData.title.isTurnOn) {
                    (holderView as CmsTitleView).visibility = View.VISIBLE
                    (holderView as CmsTitleView).setupCmsTitle(cmsIxroRixData.title)
                } else {
                    (holderView as CmsTitleView).visibility = View.GONE
                }
                return
            }
            else -> {
                val cmsIxroRixData = obj as CmsIxroRixData
                applySpacing(cmsIxroRixData.data.cmsSpaceInfo, cmsIxroRixData.data.title.isTurnOn)

                val gridLayout = itemView as GridLayout
                // A recycled holder still has the previous items, so the grid is emptied first; a
                // null item list leaves it empty.
                gridLayout.removeAllViews()

                cmsIxroRixData.data.ixroRixItemList?.forEachIndexed { index, cmsIxroRixItem ->
                    val item = IxroRixItemView(gridLayout.context)
                    item.setBackgroundColor(Color.parseColor("#ffffff"))
                    item.setStaffName(cmsIxroRixItem.staffName)
                    item.setBrandName(cmsIxroRixItem.brandName)
                    item.setStaffHeight(cmsIxroRixItem.staffHeight)
                    item.setImage(cmsIxroRixItem.imageUrl)
                    item.setTextViewGroupPadding(8.0f, 8.0f, 0.0f, 0.0f)
                    item.setOnClickListener(CouponClickAdapter(this, cmsIxroRixItem))

                    gridLayout.addView(item)
                    val layoutParams = GridLayout.LayoutParams()
                    // Width 0 with a column spec weight of 1f lets the grid split the width
                    // equally among the columns.
                    layoutParams.width = 0
                    layoutParams.height = GridLayout.LayoutParams.WRAP_CONTENT
                    // Items from index 3 on, i.e. from the second group of three, get an 8dp top
                    // gap.
                    if (index >= 3) {
                        layoutParams.topMargin = DensityUtils.dpToPx(8f, gridLayout.resources.displayMetrics)
                    }

                    // 0 1 2 左右邊界10f 間距5f 置中
                    when (index % 3) {
                        0 -> {
                            layoutParams.leftMargin =
                                DensityUtils.dpToPx(10f, gridLayout.resources.displayMetrics)
                        }
                        // For example, index 4 gives 4 % 3 = 1, so it gets 5dp on both sides.
                        1 -> {
                            layoutParams.rightMargin =
                                DensityUtils.dpToPx(5f, gridLayout.resources.displayMetrics)
                            layoutParams.leftMargin =
                                DensityUtils.dpToPx(5f, gridLayout.resources.displayMetrics)
                        }
                        2 -> {
                            layoutParams.rightMargin =
                                DensityUtils.dpToPx(10f, gridLayout.resources.displayMetrics)
                        }
                    }
                    layoutParams.setGravity(Gravity.CENTER)
                    layoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
                    item.layoutParams = layoutParams
                }
                return
            }
        }
    }

    /**
     * Runs only with non-null space info; otherwise the padding already on the recycled view
     * stays. Defaults are 8dp on top and zero elsewhere, and the bottom padding is always zero.
     */
    fun applySpacing(cmsSpaceInfo: CmsSpaceInfo?, isTitleTurnOn: Boolean) {
        if (cmsSpaceInfo != null) {
            cmsSpaceInfo.applySpaceInfo(itemView)
            var paddingLeft = 0
            var paddingRight = 0
            var paddingTop = dpToPixels(itemView, 8f)
            val paddingBottom = 0

            val spacingSetting = cmsSpaceInfo.spacingSetting
            if (("custom").equals(spacingSetting, ignoreCase = true)) {
                val screenHeight = itemView.resources.displayMetrics.heightPixels
                val screenWidth = itemView.resources.displayMetrics.widthPixels
                val paddingTopConfig = cmsSpaceInfo.paddingTop
                if (paddingTopConfig != null) {
                    val paddingTopPercent = paddingTopConfig.toInt()
                    if (!isTitleTurnOn) {
                        // Plain integer math here: a 2400px-high screen and 3 percent give 2400 *
                        // 3 / 100 = 72px, applied only when the title is off.
                        paddingTop = screenHeight * paddingTopPercent / 100
                    }
                }
                val paddingLeftConfig = cmsSpaceInfo.paddingLeft
                // Unlike the blog and promotion rows, a null left or right config resets that side
                // to 0.
                paddingLeft = if (paddingLeftConfig == null) 0
                else percentOf(paddingLeftConfig, screenWidth, 100, -10)
                val paddingRightConfig = cmsSpaceInfo.paddingRight
                paddingRight =
                    if (paddingRightConfig == null) 0
                    else percentOf(paddingRightConfig, screenWidth, 100, -10)
            }
            itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
    }

    companion object {
        /**
         * TYPE_STAFF_BOARD is private, so outside code can only compare against TYPE_TITLE.
         */
        const val TYPE_TITLE: Int = 0
        private const val TYPE_STAFF_BOARD: Int = 1
    }
}
