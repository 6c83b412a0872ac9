/*
 * Gives a LinearLayout its own lifecycle, driven by window attachment, visibility and window
 * focus. Attaching sends ON_START and detaching sends ON_DESTROY. Visibility and focus changes
 * switch between RESUMED and paused. The layout observes its own owner, so subclasses can react
 * through the DefaultLifecycleObserver callbacks. Once an owner is destroyed, the next access
 * builds a fresh one, so a view attached again starts a new lifecycle.
 */
package com.torlanix.base.mvvm.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.CallSuper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import viewlifecycle.ViewLifecycleOwner

abstract class LifecycleLinearLayout(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet), DefaultLifecycleObserver {

    private var lifecycleOwner: ViewLifecycleOwner? = null

    // reuses the current owner until it is destroyed, then creates a new one
    private val owner: ViewLifecycleOwner
        get() {
            lifecycleOwner?.let { owner ->
                if (owner.lifecycleRegistry.currentState != Lifecycle.State.DESTROYED) {
                    return owner
                }
            }
            val owner = ViewLifecycleOwner()
            // Each new owner gets this layout as an observer, so the callbacks follow whichever
            // owner is current.
            owner.lifecycleRegistry.addObserver(this)
            lifecycleOwner = owner
            return owner
        }

    open val viewLifecycleOwner: ViewLifecycleOwner
        get() = owner

    @CallSuper
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reading viewLifecycleOwner here may create the owner, so its first event can be
        // ON_START.
        viewLifecycleOwner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    @CallSuper
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After this, the next read of viewLifecycleOwner builds a new owner, and observers added
        // to the old one are not carried over.
        viewLifecycleOwner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    @CallSuper
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        viewLifecycleOwner.lifecycleRegistry.apply {
            // INVISIBLE and GONE both pause. The value is the visibility of changedView, which may
            // be an ancestor rather than this layout.
            when (visibility) {
                VISIBLE -> {
                    handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                }
                else -> {
                    handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
            }
        }
    }

    @CallSuper
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        viewLifecycleOwner.lifecycleRegistry.apply {
            // Focus and visibility drive the same resume/pause pair, so whichever change arrives
            // last sets the state. For example, a visible view whose window loses focus is paused.
            when (hasWindowFocus) {
                true -> {
                    handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                }
                else -> {
                    handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
            }
        }
    }
}
