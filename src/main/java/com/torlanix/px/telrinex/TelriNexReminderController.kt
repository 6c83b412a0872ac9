/*
 * Drives a reminder card with an expanded and a collapsed view, switching between them with 150 ms
 * fades and posted ReminderRunnable steps. setMode runs only one transition at a time, guarded by
 * isAnimating. Expanding from the collapsed view fades that view out first, and then
 * showExpandView either prepares a first layout (mode 1) or posts mode 2. postCardLayout is the
 * step that shows the prepared card and posts mode 2. Lifecycle callbacks start the status check
 * on resume and cancel polling on pause.
 */
package com.torlanix.px.telrinex

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.dispatch.R
import app.dispatch.ViewModelContract
import app.valnevik.ViewModelFactory
import app.rx.AnalyticsTracker
import telrinex.reminder.ReminderAnimatorListener
import telrinex.reminder.ReminderRunnable
import telrinex.reminder.TelriNexRepository
import telrinex.reminder.TelriNexReminderViewModel
import app.databinding.TelriNexReminderBinding
import app.common.ArrayUtils as AccountHelper

class TelriNexReminderController(val activity: FragmentActivity, val lifecycleOwner: LifecycleOwner) : DefaultLifecycleObserver {
    /**
     * Set at the start of setMode and cleared on the no-op branches, on dismiss and when the
     * collapse fade-in ends; the expand paths return with it still set, and while it is true every
     * setMode call returns at once.
     */
    internal var isAnimating: Boolean = false
    /**
     * The first access creates the view model scoped to the activity; a later access, or another
     * controller on the same activity, gets that same instance, and the factory is used only when
     * none exists yet.
     */
    internal val viewModel: TelriNexReminderViewModel by lazy {
        ViewModelProvider(activity, ViewModelFactory(TelriNexRepository(activity))).get(
            TelriNexReminderViewModel::class.java
        )
    }
    internal var isResumed: Boolean = false
    /**
     * Both must be assigned before use: setMode and postCardLayout read binding, trackEvent reads
     * viewFrom, and an unassigned lateinit throws on access.
     */
    lateinit var binding: TelriNexReminderBinding
    lateinit var viewFrom: String

    fun setMode(mode: ReminderAction) {
        if (isAnimating) return

        isAnimating = true

        // The mode is recorded before the visibility checks, so even a call that changes nothing
        // on screen updates the view model.
        viewModel.setMode(mode)
        when (mode) {
            ReminderAction.Expand -> {
                when {
                    binding.expandView.visibility == View.VISIBLE -> {
                        isAnimating = false
                        return
                    }
                    binding.collapseView.visibility == View.VISIBLE -> {
                        // Fades the collapsed view from its current alpha down to 0 and hands
                        // showExpandView to the listener as the next step.
                        ObjectAnimator.ofFloat(binding.collapseView, View.ALPHA, 0f).apply {
                            interpolator = LinearInterpolator()
                            duration = 150
                            addListener(ReminderAnimatorListener(this@TelriNexReminderController, this@TelriNexReminderController::showExpandView))
                            start()
                        }
                    }
                    else -> {
                        showExpandView()
                    }
                }
            }
            ReminderAction.Dismiss -> {
                isAnimating = false
                // This check runs before the views are hidden below, so it sees whether the card
                // was expanded when dismiss was requested.
                if (binding.expandView.visibility == View.VISIBLE) {
                    binding.expandView.post(
                        ReminderRunnable(
                            this,
                            0
                        )
                    )
                }
                binding.expandView.visibility = View.GONE
                binding.collapseView.visibility = View.GONE
            }
            ReminderAction.Collapse -> {
                when {
                    binding.collapseView.visibility == View.VISIBLE -> {
                        isAnimating = false
                        return
                    }
                    binding.expandView.visibility == View.VISIBLE -> {
                        // The collapse fade-in is posted to the expand view's queue instead of
                        // running at once.
                        binding.expandView.post(Runnable(this::showCollapseView))
                    }
                    else -> {
                        showCollapseView()
                    }
                }
            }
        }
    }

    private fun showCollapseView() {
        // Fades from 0 to 1 over 150 ms. The first listener makes the view visible when the
        // animation starts, so the fade is drawn, and the second clears isAnimating when it ends.
        ObjectAnimator.ofFloat(binding.collapseView, View.ALPHA, 0.0f, 1.0f).apply {
            duration = 150
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                    binding.collapseView.visibility = View.VISIBLE
                }
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    isAnimating = false
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            })
            start()
        }
    }

    /**
     * The expand card, laid out while INVISIBLE and moved down by runnable mode 1, is shown and
     * then slid up into place (mode 2).
     */
    fun postCardLayout() {
        binding.expandView.visibility = View.VISIBLE
        binding.expandView.post(
            ReminderRunnable(
                this,
                2
            )
        )
    }

    private fun showExpandView() {
        // A card that is GONE with translationY 0 is first made INVISIBLE, so it takes part in
        // layout without being drawn, and mode 1 is posted. Any other state, for example
        // INVISIBLE, or GONE with translationY 300, goes straight to mode 2.
        if (binding.expandView.visibility == View.GONE && binding.expandView.translationY == 0f) {
            binding.expandView.visibility = View.INVISIBLE
            binding.expandView.post(
                ReminderRunnable(
                    this,
                    1
                )
            )
            return
        }
        binding.expandView.post(
            ReminderRunnable(
                this,
                2
            )
        )
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        isResumed = false
        // Cancelling and clearing the job means a paused screen does not keep polling; the safe
        // call covers the case where no job was started.
        viewModel.pollingJob?.cancel()
        viewModel.pollingJob = null
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        isResumed = true

        when {
            // With a cached account, the view model is asked for status with false; without one,
            // the host is refreshed and told the reminder is finished.
            AccountHelper.hasCachedAccount() -> {
                viewModel.getTelriNexStatus(false)
            }
            else -> {
                (activity as? ViewModelContract)?.refresh()
                notifyHostDismissed()
            }
        }
    }

    internal fun notifyHostDismissed() {
        // The reminder has nothing more to show: its check is done, so the host's queued dialogs may follow.
        (activity as? ViewModelContract)?.refresh()
        (activity as? ViewModelContract)?.dismiss()
    }

    /**
     * The category comes from a string resource and viewFrom is passed with the action, so
     * viewFrom must be set before this is called.
     */
    fun trackEvent(action: String) {
        AnalyticsTracker.instance.sendEvent(
            activity.getString(R.string.fa_retail_store_delivery_trades_order),
            null,
            action,
            viewFrom,
            null,
            null)
    }
}
