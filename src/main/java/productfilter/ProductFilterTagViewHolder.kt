/*
 * Binds one product-filter tag group as a titled chip list that collapses to its first 10 tags
 * behind a show-more bar. bind stores the TagGroup in tagGroup, which the chip click callback,
 * toggleExpanded and SnackbarActionListener's type 0 branch read later. Clicking the bar in the
 * expanded state collapses here through toggleExpanded; in the collapsed state it asks the
 * listener to expand. bind draws the full list when a group arrives with expanded set.
 * animateAndRun and findRecyclerView link both paths to the expand-animation helper and the
 * enclosing MaxHeightRecyclerView.
 */
package productfilter

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dispatch.R
import app.util2.ViewFinder.lazyFindViewIn
import com.google.android.material.chip.ChipGroup
import com.torlanix.base.views.custom.MaxHeightRecyclerView
import expandanimation.expendAnimationsHelper
import md.ProductFilterAdapter.ProductFilterTagListener
import filtertag.ProductTagAdapter
import productwrapper.ProductWrapper
import promotion.basket.ScrollToPositionTask

class ProductFilterTagViewHolder(itemView: View, val listener: ProductFilterTagListener) :
    ProductFilterBaseViewHolder(itemView) {

    val title by lazyFindViewIn<TextView>(itemView, R.id.product_filter_tag_group_title)
    val chipGroup by lazyFindViewIn<ChipGroup>(itemView, R.id.product_filter_tag_chip_group)
    val tagAdapter = ProductTagAdapter(chipGroup)
    val moreLayout by lazyFindViewIn<ConstraintLayout>(itemView, R.id.product_filter_tag_more_layout)
    val moreIcon by lazyFindViewIn<TextView>(itemView, R.id.product_filter_tag_group_more_icon)
    val moreText by lazyFindViewIn<TextView>(itemView, R.id.product_filter_tag_group_more_text)
    val divider by lazyFindViewIn<View>(itemView, R.id.product_filter_tag_group_divider)
    var tagGroup: ProductWrapper.TagGroup = ProductWrapper.TagGroup("", "", emptyList(), false)
    var visibleRect = Rect()

    init {
        // The scroll listener is on the view tree only while the row is attached, so a detached
        // row gets no scroll callbacks.
        val scrollListener = PromotionSalePageWrapper(itemView, this)
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnScrollChangedListener(scrollListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
            }
        })
        // Sends the inverse of the tag's selected flag, which is the state the click asks for,
        // with the group key read from tagGroup at click time.
        tagAdapter.onTagClick = { tag ->
            listener.onTagClick(tagGroup.key, tag.key, tag.value, !tag.selected)
        }
    }

    override fun bind(wrapper: ProductWrapper) {
        when (wrapper) {
            is ProductWrapper.TagGroup -> {
                // INVISIBLE keeps the divider's space, so hiding it does not change the row
                // height.
                divider.visibility = if (wrapper.hidden) View.INVISIBLE else View.VISIBLE
                tagGroup = wrapper
                title.text = wrapper.title
                when {
                    // For example, 12 tags shows the bar, while exactly 10 tags without showAll
                    // shows every chip and hides it.
                    wrapper.tags.size > 10 || wrapper.showAll -> {
                        moreLayout.visibility = View.VISIBLE
                        when {
                            wrapper.expanded -> {
                                moreText.text = itemView.context.getString(R.string.product_filter_show_less)
                                // Measured before the full list is submitted, so a 400 px row with
                                // a 48 px bar stores 352; toggleExpanded compares visibleRect.top
                                // against it.
                                wrapper.contentHeight = itemView.measuredHeight - moreLayout.measuredHeight
                                animateAndRun(true) {
                                    tagAdapter.submitTags(tagGroup.tags)
                                    animateArrow(true, 180f)
                                }
                            }
                            else -> toggleExpanded(false)
                        }
                        moreLayout.setOnClickListener(SnackbarActionListener(this))
                    }
                    else -> {
                        tagAdapter.submitTags(tagGroup.tags)
                        moreLayout.visibility = View.GONE
                    }
                }
            }
            else -> Unit
        }
    }

    fun toggleExpanded(hasAnimation: Boolean) {
        moreText.text = itemView.context.getString(R.string.product_filter_show_more)
        when {
            // If visibleRect.top is below the stored content height, the collapse animates in
            // place. Otherwise the chips are cut at once and the list scrolls back to this row.
            visibleRect.top < tagGroup.contentHeight -> {
                animateAndRun(hasAnimation) {
                    fillTags(hasAnimation)
                }
            }
            else -> {
                fillTags(hasAnimation)
                findRecyclerView(itemView)?.let {
                    it.post(ScrollToPositionTask(it, it.getChildAdapterPosition(itemView)))
                }
            }
        }
    }

    fun fillTags(hasAnimation: Boolean) {
        // Takes min(10, size) tags: 14 tags gives subList(0, 10) and 6 tags gives subList(0, 6).
        tagAdapter.submitTags(tagGroup.tags.subList(0, if (10 > tagGroup.tags.size) tagGroup.tags.size else 10))
        animateArrow(hasAnimation, 0f)
    }

    fun animateAndRun(hasAnimation: Boolean, run: () -> Unit) {
        val helper = itemView.expendAnimationsHelper
        when {
            hasAnimation && helper != null -> {
                helper.run(
                    run,
                    itemView as? ViewGroup,
                    findRecyclerView(itemView)?.takeIf { it.measuredHeight == it.maxHeight }
                )
            }
            else -> run()
        }
    }

    /**
     * Recurses up the parents and returns null once a parent is not a View, as for a detached row.
     */
    fun findRecyclerView(view: View): MaxHeightRecyclerView? {
        val parent = view.parent
        return when {
            parent is MaxHeightRecyclerView -> parent
            parent is View -> findRecyclerView(parent)
            else -> null
        }
    }

    fun animateArrow(hasAnimation: Boolean, to: Float) {
        val duration = when {
            hasAnimation -> 250L
            else -> 0L
        }
        moreIcon.animate().rotation(to).setDuration(duration).start()
    }
}
