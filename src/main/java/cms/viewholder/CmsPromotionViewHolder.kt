/*
 * Renders a CMS promotion row: a paged carousel with an overflow indicator and a tappable footer.
 * The pager adapter is created and attached once per holder. Each bind applies spacing, colours
 * the footer, replaces the adapter's list contents and re-links the indicator to the pager.
 */
package cms.viewholder

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.cms.data.CmsPageAdapter
import app.cms.model.CmsPromotionData
import app.cms.view.CmsPromotionPagerAdapter
import app.dispatch.ColorRes
import app.dispatch.IdRes2
import theme.ThemeManager
import app.click.CouponClickAdapter
import views.ViewUtils
import com.torlanix.base.views.custom.InfinityViewPager
import com.torlanix.base.views.overflowindicator.OverflowIndicator

class CmsPromotionViewHolder(
    view: View,
    val onCmsPromotionClickListener: CmsPageAdapter.PromotionListener
) : CmsViewHolder(view) {
    val viewPager: InfinityViewPager = view.findViewById(IdRes2.cmsPromotionItemViewPager)
    val indicator: OverflowIndicator =
        view.findViewById(IdRes2.cmsPromotionItemViewpagerIndicator)
    val footerLayout: ConstraintLayout = view.findViewById(IdRes2.cmsPromotionFooterLayout)
    /**
     * One adapter per holder, reused across binds; its list is refilled rather than the adapter
     * being replaced.
     */
    val adapter: CmsPromotionPagerAdapter = CmsPromotionPagerAdapter(onCmsPromotionClickListener)
    val footerText: TextView = view.findViewById(IdRes2.cmsPromotionFooterText)

    /**
     * The adapter is attached here once; bind attaches it again after refilling its list.
     */
    init {
        val cardView = view.findViewById<CardView>(IdRes2.cardView)

        viewPager.adapter = adapter
    }

    override fun bind(obj: Any) {
        val promotion = obj as CmsPromotionData
        val spaceInfo = promotion.data.cmsSpaceInfo
        val isTitleTurnOn = promotion.data.title.isTurnOn
        // The defaults match the blog row (10dp sides, 5dp top and bottom). Here, though, custom
        // bottom padding applies to every promotion row, and custom top padding only when the
        // title is off.
        if (spaceInfo != null) {
            spaceInfo.applySpaceInfo(itemView)
            var paddingLeft = dpToPx(itemView, 10f, -4)
            var paddingRight = dpToPx(itemView, 10f, -4)
            var paddingTop = dpToPx(itemView, 5f, -4)
            var paddingBottom = dpToPx(itemView, 5f, -4)
            val screenHeight: Int = itemView.resources.displayMetrics.heightPixels
            val screenWidth: Int = itemView.resources.displayMetrics.widthPixels
            val spacingSetting = spaceInfo.spacingSetting
            // "custom" is matched ignoring case; a null or any other spacingSetting keeps the
            // dpToPx defaults.
            if (("custom").equals(spacingSetting, ignoreCase = true)
            ) { // //上：個數*螢幕的1%
                val paddingBottomConfig = spaceInfo.paddingBottom
                if (paddingBottomConfig != null) {
                    paddingBottom = percentOf(paddingBottomConfig, screenHeight, 100, -4)
                }
                val paddingTopConfig = spaceInfo.paddingTop
                if (paddingTopConfig != null) {
                    val paddingTopPercent = paddingTopConfig.toInt()
                    if (!isTitleTurnOn) {
                        paddingTop = percentOf(paddingTopPercent, screenHeight, 100, -4)
                    }
                }
                val paddingLeftConfig = spaceInfo.paddingLeft
                if (paddingLeftConfig != null) {
                    paddingLeft = percentOf(paddingLeftConfig, screenWidth, 100, -4)
                }
                val paddingRightConfig = spaceInfo.paddingRight
                if (paddingRightConfig != null) {
                    paddingRight = percentOf(paddingRightConfig, screenWidth, 100, -4)
                }
            }
            itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
        // The theme colour derived from cms_color_regularBlue goes to the footer text, once
        // directly and again through ViewUtils.setTextColor.
        val color: Int = ThemeManager.getInstance()
            .getThemeColor(
                ResourcesCompat.getColor(itemView.context.resources, ColorRes.cms_color_regularBlue, null)
            )
        footerText.setTextColor(color)
        ViewUtils.setTextColor(
            footerText,
            ThemeManager.getInstance()
                .getThemeColor(
                    itemView.context.resources
                        .getColor(ColorRes.cms_color_regularBlue)
                )
        )

        // The list is cleared and refilled before notifyDataSetChanged, so the pager is told of
        // the change only after the new promotions are in place.
        adapter.promotionHolder = promotion
        adapter.promotionList.clear()
        adapter.promotionList.addAll(promotion.data.cmsPromotionList)
        adapter.notifyDataSetChanged()

        viewPager.adapter = adapter
        indicator.setViewPager(viewPager)

        // The footer click goes to a CouponClickAdapter holding this holder and the whole
        // promotion, not a single page.
        footerLayout.setOnClickListener(CouponClickAdapter(this, promotion))
    }

    companion object {
        const val TYPE_PROMOTION: Int = 0
    }
}
