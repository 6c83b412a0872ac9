package app.cms.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import app.cms.data.CmsPageAdapter
import app.cms.model.CmsPromotionData
import app.cms.view.InflaterUtils.inflaterFrom
import app.dispatch.R
import app.util2.ImageLoader
import theme.ThemeManager
import app.pager.CountedItemSource
import app.util2.DateRangeFormatter
import com.torlanix.data.model.cms.model.data.CmsPromotion
import com.torlanix.data.model.promotion.helper.PromotionDiscountUtils

class CmsPromotionPagerAdapter(
        val onCmsPromotionClickListener: CmsPageAdapter.OnCmsPromotionClickListener
) : PagerAdapter(),
        CountedItemSource {

    lateinit var promotionHolder: CmsPromotionData
    val promotionList: MutableList<CmsPromotion> = mutableListOf()

    /**
     * With a count of 30000, any page index maps back to a promotion by modulo, e.g. page 7 with 3
     * promotions shows promotion 1.
     */
    override fun getCount(): Int {
        // more than one promotion: a large virtual page count lets the pager loop
        return if (promotionCount <= 1)
            // Zero or one promotion returns the real count, so a single item does not scroll or
            // loop.
            promotionCount
        else
            30000
    }

    override val promotionCount: Int get() = promotionList.size

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflatedView = container.inflaterFrom("container")
                .inflate(R.layout.cms_promotion_item, container, false)
        // Divides by promotionCount; the pager only asks for pages when the count is above zero,
        // so this never divides by zero.
        val listPosition = (position % promotionCount)
        val cmsPromotion = promotionList[listPosition]

        // An explicit tag wins; otherwise ending within 24 hours is checked before starting within
        // 24 hours, so a promotion that both starts and ends soon gets the ending tag.
        var tag = when {
            cmsPromotion.tag.isNotEmpty() -> {
                cmsPromotion.tag
            }
            PromotionDiscountUtils.isEndTimeLessThan24hours(System.currentTimeMillis(), cmsPromotion.endTime) -> {
                inflatedView.context.getString(R.string.promotion_discount_coming_to_end_tag)
            }
            PromotionDiscountUtils.isStartTimeLessThan24hours(System.currentTimeMillis(), cmsPromotion.startTime) -> {
                inflatedView.context.getString(R.string.promotion_discount_newest_tag)
            }
            else -> ""
        }

        inflatedView.findViewById<TextView>(R.id.cmsPromotionTitle).text = cmsPromotion.name

        // Empty tag hides the view; each page inflates fresh, so nothing stale needs restoring.
        if (tag.isEmpty()) {
            inflatedView.findViewById<TextView>(R.id.cmsPromotionTag).visibility = View.GONE
        } else {
            inflatedView.findViewById<TextView>(R.id.cmsPromotionTag).text = tag
            ThemeManager.getInstance().setPromotionThemeColor(inflatedView.findViewById<TextView>(R.id.cmsPromotionTag))
        }

        inflatedView.findViewById<TextView>(R.id.cmsPromotionDate).text = DateRangeFormatter.format(inflatedView.context, cmsPromotion.startTime, cmsPromotion.endTime, cmsPromotion.extraDateTimeText, false)

        inflatedView.findViewById<ImageView>(R.id.cmsPromotionProductImage).run {
            if (cmsPromotion.imageUrl.isEmpty()) {
                setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_cms_nodata))
            } else {
                // imageUrl is scheme-relative, so "https:" is prepended.
                ImageLoader[context].displayImage("https:" + cmsPromotion.imageUrl, this)
            }
        }

        // Passes listPosition rather than the virtual position, since the click handler indexes
        // promotionList.
        inflatedView.setOnClickListener(MultiClickListener(this, listPosition))
        container.addView(inflatedView)

        return inflatedView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
