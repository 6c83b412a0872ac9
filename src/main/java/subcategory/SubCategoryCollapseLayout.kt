/*
 * Collapsed sub-category strip, 43 dp tall, where chips scroll horizontally in one row and a tap
 * on the icon runs the expand listener. Its child views come from an inflated layout and are
 * looked up on first use. scrollToChip centres a chip horizontally in the scroll view, or returns
 * to the start for index 0.
 */
package subcategory

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dispatch.IdRes2
import app.dispatch.LayoutRes
import app.ui.dpToPx
import app.common.lazyFindViewById
import com.google.android.material.chip.ChipGroup
import com.torlanix.base.views.custom.IconTextView

class SubCategoryCollapseLayout(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @get:JvmName("chipGroupValue")
    val chipGroup: ChipGroup by lazyFindViewById<ChipGroup>(IdRes2.chip_group_sub_category_collapse)
    private val scrollView = lazyFindViewById<HorizontalScrollView>(IdRes2.scrollable_sub_category_collapse)
    private val expandIcon = lazyFindViewById<IconTextView>(IdRes2.icon_sub_category_collapse)

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            context.dpToPx(43.0f)
        )
        // Inflation must come before the icon lookup below, since the icon lives in this inflated
        // layout.
        View.inflate(context, LayoutRes.salepage_sub_category_collapse_layout, this)

        getExpandIcon().setOnClickListener {
            // The listener is read at tap time, so one set after construction still takes effect;
            // with none set, taps do nothing.
            onExpandListener?.invoke()
        }
    }

    fun getChipGroup(): ChipGroup {
        return chipGroup
    }

    private fun getScrollView(): HorizontalScrollView {
        return scrollView.value
    }

    private fun getExpandIcon(): IconTextView {
        return expandIcon.value
    }

    private var onExpandListener: (() -> Unit)? = null

    /** What a tap on the expand icon runs: the expand listener, null until one is set. */
    val onToggle: (() -> Unit)?
        get() = onExpandListener

    fun setOnExpandListener(listener: () -> Unit) {
        onExpandListener = listener
    }


    internal companion object {
        fun scrollToChip(subCategoryCollapseLayout: SubCategoryCollapseLayout, position: Int) {
            val scrollViewHitRect = Rect()
            subCategoryCollapseLayout.getScrollView().getHitRect(scrollViewHitRect)
            // Negative positions, such as -1 for no selection, fall through both branches and
            // leave the scroll unchanged.
            if (position > 0) {

                subCategoryCollapseLayout.getChipGroup().getChildAt(position)?.run {
                    // The scroll target is the chip's centre minus half the scroll view width: a
                    // chip spanning 300 to 400 in a 360-wide view gives 350 - 180 = 170.
                    subCategoryCollapseLayout.getScrollView().smoothScrollTo(
                        left + (right - left) / 2 - (scrollViewHitRect.right - scrollViewHitRect.left) / 2,
                        0
                    )
                }
            } else if (position == ZERO) {
                subCategoryCollapseLayout.getScrollView().smoothScrollTo(0, 0)
            }
        }

        const val ZERO = 0
    }

}
