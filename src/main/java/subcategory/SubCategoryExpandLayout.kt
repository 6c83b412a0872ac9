/*
 * Expanded sub-category panel, where chips wrap inside a scroll view capped at 250 dp and a tap on
 * the icon runs the collapse listener. The panel matches its parent's width and wraps its height
 * around that capped scroll view. scrollToChip scrolls vertically to a chip's top edge, or to the
 * top for index 0.
 */
package subcategory

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.dispatch.IdRes2
import app.dispatch.LayoutRes
import app.common.lazyFindViewById
import com.google.android.material.chip.ChipGroup
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.base.views.custom.MaxHeightScrollView

class SubCategoryExpandLayout(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val chipGroup = lazyFindViewById<ChipGroup>(IdRes2.chip_group_sub_category_expand)
    private val expandIcon = lazyFindViewById<IconTextView>(IdRes2.icon_sub_category_expand)
    private val maxHeightScrollView = lazyFindViewById<MaxHeightScrollView>(IdRes2.max_height_scroll_view)

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        View.inflate(context, LayoutRes.salepage_sub_category_expand_layout, this)

        getMaxHeightScrollView().setMaxHeightDp(250.0f)

        getExpandIcon().setOnClickListener {
            // The listener is read at tap time; with none set, the tap does nothing.
            onCollapseListener?.invoke()
        }

    }

    fun getChipGroup(): ChipGroup {
        return chipGroup.value
    }

    private fun getMaxHeightScrollView(): MaxHeightScrollView {
        return maxHeightScrollView.value
    }

    private fun getExpandIcon(): IconTextView {
        return expandIcon.value
    }

    private var onCollapseListener: (() -> Unit)? = null

    /** What a tap on the collapse icon runs: the collapse listener, null until one is set. */
    val onToggle: (() -> Unit)?
        get() = onCollapseListener

    fun setOnCollapseListener(listener: () -> Unit) {
        onCollapseListener = listener
    }

    internal companion object {
        fun scrollToChip(subCategoryExpandLayout: SubCategoryExpandLayout, position: Int) {
            val scrollViewHitRect = Rect()
            subCategoryExpandLayout.getMaxHeightScrollView().getHitRect(scrollViewHitRect)
            // Negative positions, such as -1 when nothing is selected, cause no scroll.
            if (position > 0) {
                val child = subCategoryExpandLayout.getChipGroup().getChildAt(position)
                // For example, a chip whose top is 96 px within the chip group scrolls the view to
                // y = 96.
                subCategoryExpandLayout.getMaxHeightScrollView().smoothScrollTo(0, child.top)
            } else if (position == ZERO) {
                subCategoryExpandLayout.getMaxHeightScrollView().smoothScrollTo(0, 0)
            }
        }

        const val ZERO = 0
    }

    /**
     * Consuming every touch stops taps on the panel's background from falling through to views
     * behind it, such as the scrim that collapses on click.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }
}
