package animation

import android.view.ViewGroup

/**
 * A view that can animate a change of its own layout: [animateLayoutChange] runs [layoutChange]
 * inside a transition over [transitionGroup] and then ends any transition still running on
 * [endGroup] (each defaulting to a group the view chooses).
 */
interface LayoutChangeAnimator {
    fun animateLayoutChange(
        layoutChange: () -> Unit,
        endGroup: ViewGroup? = null,
        transitionGroup: ViewGroup? = null,
    )
}
