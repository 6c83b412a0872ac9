/*
 * Wraps a Material BottomSheetBehavior around an inflated FrameLayout container inside a
 * CoordinatorLayout, and gives callers setters for content, background, height, peek height and
 * hideability, plus hide, expand and isOpen, which read or set the behavior's state. The container
 * is looked up lazily, so nothing may touch it before the inflate call in init.
 * animateLayoutChange runs a short AutoTransition around a caller's layout change and keeps a
 * shared transitioning flag, which onTouchEvent reads to swallow touches while the transition
 * runs. An attached ScrimView has its clicks routed to a ViewClickListener built on this sheet.
 */
package com.torlanix.base.views.custom

import android.content.Context
import android.os.Parcelable
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ui.DensityUtils
import animation.LayoutChangeAnimator
import listeners.BottomSheetStateCallback
import resources.R_id
import resources.R_layout
import app.util2.lazyFindViewIn
import unnamed.ViewClickListener

class NyBottomSheetDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr), LayoutChangeAnimator {
    /**
     * Resolved on first access, which happens after inflate in init; the container getter then
     * casts the contentContainer view to FrameLayout, so that view must be a FrameLayout.
     */
    private val containerLazy = lazyFindViewIn<View>(R_id.contentContainer)
    private val container get() = containerLazy.value as FrameLayout
    /**
     * Set true in onTransitionStart and false in onTransitionEnd of the transition built by
     * animateLayoutChange.
     */
    private var transitioning = false

    private val bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Exposed as a Java field without accessors, and also settable through setOnHiddenListener.
     */
    @JvmField var onHiddenListener: (() -> Unit)? = null
    /**
     * Invoked by expand before the sheet becomes visible and expanded.
     */
    private var onExpandedListener: (() -> Unit)? = null
    @JvmField var scrimView: ScrimView? = null

    init {
        inflate(context, R_layout.bottom_sheet_dialog, this)

        // the container only exists once the layout is inflated
        bottomSheetBehavior = BottomSheetBehavior.from(container)
        // Registered once per instance, so every state change of the behavior reaches a
        // BottomSheetStateCallback holding this sheet.
        bottomSheetBehavior.addBottomSheetCallback(BottomSheetStateCallback(this))
    }

    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        super.onRestoreInstanceState(parcelable)

        // After saved state is restored, the sheet is forced back to hidden, or to collapsed when
        // not hideable, so a restored sheet does not stay open.
        hide()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true marks the touch as consumed, so it never reaches CoordinatorLayout
        // handling while a layout transition runs.
        return if (transitioning) {
            true
        } else {
            super.onTouchEvent(event)
        }
    }

    /**
     * transitionGroup defaults to this layout and endGroup to the container. The transition is
     * begun before layoutChange runs so it can capture the before and after layouts. With both
     * null, the whole sheet animates and transitions on the container are then ended.
     */
    override fun animateLayoutChange(
        layoutChange: () -> Unit,
        endGroup: ViewGroup?,
        transitionGroup: ViewGroup?
    ) {
        val layoutChangeTransition = AutoTransition()
        layoutChangeTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition) {
                transitioning = false
            }

            override fun onTransitionResume(transition: Transition) {
                // nothing to do
            }

            override fun onTransitionPause(transition: Transition) {
                // nothing to do
            }

            override fun onTransitionCancel(transition: Transition) {
                // nothing to do
            }

            override fun onTransitionStart(transition: Transition) {
                transitioning = true
            }
        })
        // Duration in milliseconds.
        layoutChangeTransition.duration = 100
        TransitionManager.beginDelayedTransition(transitionGroup ?: this, layoutChangeTransition)
        layoutChange()
        TransitionManager.endTransitions(endGroup ?: container)
    }

    fun setContainerBackground(@DrawableRes backgroundDrawable: Int) {
        // The resource is resolved against this view's context.
        container.background = ContextCompat.getDrawable(context, backgroundDrawable)
    }

    fun setContentView(view: View) {
        // Any previous content is removed first, so the container holds just the view given here.
        container.removeAllViews()
        container.addView(view)
    }

    fun setHeight(heightDp: Int) {
        // Requires existing layout params, such as after the view is added to a parent, since they
        // are read and modified in place. The dp value is converted to pixels with the current
        // display metrics.
        this.layoutParams = this.layoutParams.apply {
            this.height = DensityUtils.dpToPx(
                heightDp,
                context.resources.displayMetrics
            )
        }
    }

    fun setOnHiddenListener(listener: () -> Unit) {
        this.onHiddenListener = listener
    }

    fun setOnExpandedListener(listener: () -> Unit) {
        onExpandedListener = listener
    }

    fun setHideable(hideable: Boolean) {
        bottomSheetBehavior.isHideable = hideable
    }

    fun setPeekHeight(peekHeightDp: Int) {
        // Passing true asks the behavior to animate the change of peek height.
        bottomSheetBehavior.setPeekHeight(
            DensityUtils.dpToPx(
                peekHeightDp,
                context.resources.displayMetrics
            ),
            true
        )
    }

    fun hide() {
        // A sheet that cannot hide is collapsed instead, so hide always leaves it in a state
        // isOpen reports as closed.
        if (bottomSheetBehavior.isHideable) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    fun isOpen(): Boolean {
        // Any state other than hidden and collapsed counts as open, including dragging, settling,
        // half-expanded and expanded.
        return bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN &&
            bottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED
    }

    fun expand() {
        // The listener runs before visibility and state change, so it sees the sheet as it was
        // before expanding.
        onExpandedListener?.invoke()
        visibility = View.VISIBLE
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun setScrimView(view: ScrimView) {
        this.scrimView = view

        if (view != null) {
            // Clicks on the scrim are handed to a listener built on this sheet.
            view.setOnClickListener(ViewClickListener(this))
        }
    }
}
