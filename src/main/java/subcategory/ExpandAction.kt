/*
 * Expands the sub-category panel. It fades the scrim in over 100 ms, swaps the container to the
 * expanded chip panel, rebinds the chip adapter to that panel and scrolls to the selected chip.
 */
package subcategory

import android.animation.ObjectAnimator
import android.view.View

internal class ExpandAction(private val controller: SubCategoryToggleController) : () -> Unit {
    override fun invoke() {
        controller.apply {
            expanded = true

            // The flag is set first, and everything below is skipped while a scrim animation is
            // still running.
            if (animator?.isRunning != true) {

                with(scrim) {
                    alpha = 0.0f
                    visibility = View.VISIBLE
                }

                animator = ObjectAnimator.ofFloat(scrim, "alpha", 1.0f)
                    .setDuration(100L)
                    .apply {
                        start()
                    }

                animateLayoutChange(ResetLayoutAction(this))
                adapter.bindChipGroup(getCollapseLayout().getChipGroup())
                val position = adapter.findSelectedIndex()

                getCollapseLayout().getChipGroup().post {
                    SubCategoryExpandLayout.scrollToChip(getCollapseLayout(), position)
                }
            }
        }
    }
}
