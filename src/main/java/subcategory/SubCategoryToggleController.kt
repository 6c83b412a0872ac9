/*
 * Switches a container between the collapsed chip strip and the expanded chip panel, dimming the
 * page with a scrim while expanded. Both layouts are built lazily on first request. The single
 * chip adapter is rebound to whichever layout is shown, so chips are recreated from its items on
 * every switch. The property named expandLayout holds the collapsed strip, and collapseLayout
 * holds the expanded panel.
 */
package subcategory

import android.animation.ObjectAnimator
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.ViewGroup
import android.widget.LinearLayout
import com.torlanix.base.views.custom.ScrimView

class SubCategoryToggleController(
    val container: LinearLayout,
    val scrim: ScrimView
) {

    var stateListener: ((Boolean) -> Unit)? = null

    /**
     * Set true by ExpandAction and false by collapse; toggle reads it to pick a direction.
     */
    var expanded = false

    val adapter = SubCategoryChipAdapter()

    @get:JvmName("expandLayoutValue")
    val expandLayout: SubCategoryCollapseLayout by lazy {
        SubCategoryCollapseLayout(container.context).apply {
            setOnExpandListener(ExpandAction(this@SubCategoryToggleController))
        }
    }
    fun getExpandLayout(): SubCategoryCollapseLayout {
        return expandLayout
    }

    private val collapseLayout = lazy {
        SubCategoryExpandLayout(container.context).apply {
            setOnCollapseListener(CollapseAction(this@SubCategoryToggleController))
        }
    }
    fun getCollapseLayout(): SubCategoryExpandLayout {
        return collapseLayout.value
    }

    var animator: ObjectAnimator? = null

    init {
        container.removeAllViews()
        container.addView(getExpandLayout())
        adapter.bindChipGroup(getExpandLayout().getChipGroup())

        scrim.setOnClickListener {
            collapse()
        }
    }

    /**
     * With a ViewGroup parent, the change runs inside a 100 ms AutoTransition on that parent;
     * without one, the action simply runs without animation.
     */
    fun animateLayoutChange(action: () -> Unit) {
        (container.parent as? ViewGroup?)?.let { parent ->
            val autoTransition = AutoTransition().apply {
                duration = 100L
            }
            TransitionManager.beginDelayedTransition(parent, autoTransition)


            action.invoke()

            TransitionManager.endTransitions(container)
        } ?: action.invoke()
    }

    /** Collapses the panel when it is expanded, else expands it. */
    fun toggle() {
        if (expanded) collapse() else ExpandAction(this).invoke()
    }

    fun collapse() {
        expanded = false

        animator = ObjectAnimator.ofFloat(scrim, "alpha", 0.0f)
            .setDuration(100L)
            .apply {
                addListener(ScrimAnimatorListener(scrim))
                start()
            }

        animateLayoutChange {
            container.removeAllViews()
            container.addView(getExpandLayout())
        }
        // Rebinding after the swap recreates the strip's chips from the current items.
        adapter.bindChipGroup(getExpandLayout().getChipGroup())
    }
}
