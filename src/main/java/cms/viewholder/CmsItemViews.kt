/*
 * Builds the item views of two CMS rows in code, an article row and a promotion carousel row,
 * rather than inflating them. Each builder returns a vertical LinearLayout whose parts carry the
 * ids the row holders look up. The RecyclerView parent is used only for its context, resources and
 * display density, and the returned view is not added to it. Dimensions are given in dp and
 * converted to pixels by dp, and text sizes are given in sp.
 */
package cms.viewholder

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.R
import com.torlanix.base.views.custom.InfinityViewPager
import com.torlanix.base.views.overflowindicator.OverflowIndicator
import ui.DensityUtils

/**
 * Builds the item views of the CMS rows whose holders look their parts up by id.
 */
object CmsItemViews {

    /**
     * Converts dp to pixels with the parent's display metrics, so the pager height, the dots
     * height and the footer padding scale with screen density.
     */
    private fun ViewGroup.dp(value: Float): Int = DensityUtils.dpToPx(value, resources.displayMetrics)

    /**
     * Full width with the height of the content; these are RecyclerView.LayoutParams because the
     * returned root sits directly in the list.
     */
    private fun rowParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * The size is in sp, so the text also follows the user's font scale setting as well as the
     * screen density.
     */
    private fun text(parent: ViewGroup, id: Int, sizeSp: Float, color: Int): TextView =
        TextView(parent.context).apply {
            this.id = id
            setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
            setTextColor(color)
        }

    /**
     * An article row: media, title, intro, tag, then a divider line and the "read more" link.
     */
    fun blog(parent: ViewGroup): ViewGroup {
        val context = parent.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = rowParams()
            // Left empty here; it only carries the id under which the article's media container is
            // found.
            addView(FrameLayout(context).apply { id = R.id.fl_cms_blog })
            addView(text(parent, R.id.tv_cms_blog_title, 16f, Color.parseColor("#333333")))
            addView(text(parent, R.id.tv_cms_blog_content, 14f, Color.parseColor("#666666")))
            addView(text(parent, R.id.tv_cms_blog_tag, 12f, Color.parseColor("#999999")))
            addView(android.view.View(context).apply {
                id = R.id.cms_blog_line
                setBackgroundColor(Color.parseColor("#e0e0e0"))
                // The height is 1 raw pixel, not dp, so the divider stays one pixel thin on every
                // screen density.
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
            })
            addView(LinearLayout(context).apply {
                id = R.id.ll_cms_blog_link
                // END gravity moves the read-more link to the trailing edge, which is the left
                // side in right-to-left layouts.
                gravity = Gravity.END
                addView(text(parent, R.id.tv_cms_blog_link, 14f, Color.parseColor("#1e88e5")).apply {
                    text = context.getString(R.string.cms_blog_read_more)
                })
            })
        }
    }

    /**
     * The promotion carousel: a card holding the looping pager and its dots, then the footer
     * link.
     */
    fun promotion(parent: ViewGroup): ViewGroup {
        val context = parent.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = rowParams()
            addView(CardView(context).apply {
                id = R.id.cardView
                addView(LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(InfinityViewPager(context).apply {
                        id = R.id.cmsPromotionItemViewPager
                        // The card's height comes from this fixed 240 dp pager plus the 16 dp dots
                        // row below it.
                        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.dp(240f))
                    })
                    addView(OverflowIndicator(context).apply {
                        id = R.id.cmsPromotionItemViewpagerIndicator
                        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, parent.dp(16f)).apply {
                            // Centres the dots row horizontally inside the card's vertical layout.
                            gravity = Gravity.CENTER_HORIZONTAL
                        }
                    })
                })
            })
            addView(ConstraintLayout(context).apply {
                id = R.id.cmsPromotionFooterLayout
                addView(text(parent, R.id.cmsPromotionFooterText, 14f, Color.parseColor("#1e88e5")).apply {
                    text = context.getString(R.string.cms_promotion_footer_more)
                    // The 10 dp padding on every side makes the footer link's bounds, and so its
                    // touch area, larger than its text.
                    val padding = parent.dp(10f)
                    setPadding(padding, padding, padding, padding)
                })
            })
        }
    }
}
