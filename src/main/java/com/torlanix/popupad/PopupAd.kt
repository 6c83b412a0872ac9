/*
 * Shows a full-screen popup ad as a dialog. Its data arrives as a PopupAdWrapper in the fragment
 * arguments and is copied into a view model shared with the host activity. onViewCreated registers
 * observers and click handlers before onActivityCreated fills the view model and fires either the
 * manual-close or the countdown event, which decides which close control is visible. Taps on the
 * background, the close button or the countdown report a close event and then fire the dismiss
 * event, whose observer calls dismiss(). Ad taps report a click, open linkUrl and dismiss.
 */
package com.torlanix.popupad

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.dispatch.LayoutRes
import app.dispatch.StringRes2
import app.rx.AnalyticsTracker
import databinding.PopupAdBinding
import event.dispatchEmptyAction
import g2.DispatchingObserver
import popup.PopupAdViewModel

/**
 * Popup ad
 */
class PopupAd : DialogFragment() {

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * This is lateinit, so reading binding before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var _binding: PopupAdBinding

    val binding: PopupAdBinding
        get() = _binding

    /**
     * Scoped to the activity, so the same instance is shared with the activity and outlives this
     * dialog's view.
     */
    val viewModel: PopupAdViewModel by activityViewModels()

    fun reportClose() {
        reportEvent(context?.getString(StringRes2.fa_popup_ad_close, viewModel.popupAdWrapper.title))
    }

    /**
     * Sends one analytics event carrying the ad's itemKey and linkUrl. When the fragment is
     * detached, context is null and the string arguments become null.
     */
    fun reportEvent(action: String?) {
        AnalyticsTracker.getInstance().trackEvent(
                context?.getString(StringRes2.fa_popup_ad),
                viewModel.popupAdWrapper.itemKey,
                action,
                context?.getString(StringRes2.fa_home),
                null,
                viewModel.popupAdWrapper.linkUrl)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The transparent window background removes the default dialog backdrop, so only the
        // inflated layout is drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val popupAdWrapper = arguments?.getParcelable<PopupAdWrapper>("arg_popup_ad_data")

        // Missing arguments dismiss the dialog immediately, and nothing is put into the view
        // model.
        if (popupAdWrapper != null) {
            viewModel.popupAdWrapper = popupAdWrapper
            viewModel.countdownSeconds = popupAdWrapper.countdownSeconds
            viewModel.imageUrl.postValue(popupAdWrapper.imageUrl)

            // An adsCloseType that maps to neither Manual nor CountDown fires no event, so neither
            // visibility change runs.
            when (AdsCloseType.from(popupAdWrapper.adsCloseType)) {
                AdsCloseType.Manual -> viewModel.manualCloseEvent.dispatchEmptyAction()
                AdsCloseType.CountDown -> viewModel.countdownCloseEvent.dispatchEmptyAction()
                else -> Unit
            }
        } else {
            this.dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutRes.dialog_fragment_main_page_ad, container, false)
        val binding = PopupAdBinding.bind(view)

        this._binding = binding

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A tap on the root that no child handles counts as a close.
        binding.root.setOnClickListener {
            reportEvent(context?.getString(StringRes2.fa_popup_ad_close, viewModel.popupAdWrapper.title))
            viewModel.dismissEvent().dispatchEmptyAction()
        }

        viewModel.imageUrl.observe(viewLifecycleOwner, DispatchingObserver(this, view))

        viewModel.manualCloseEvent.observe(viewLifecycleOwner) {
            binding.closeBtn.visibility = View.VISIBLE
            binding.countdownLayout.visibility = View.GONE
        }

        viewModel.countdownCloseEvent.observe(viewLifecycleOwner) {
            binding.closeBtn.visibility = View.GONE
            binding.countdownLayout.visibility = View.VISIBLE

            // The countdown starts as soon as the event arrives; onResume calls startTimer again.
            viewModel.startTimer()
        }

        viewModel.ctaClickEvent.observe(viewLifecycleOwner) {
            reportEvent(context?.getString(StringRes2.fa_popup_ad_click, viewModel.popupAdWrapper.title))

            // If the fragment has no activity, the handler returns here. The click has already
            // been reported, but there is no navigation and no dismiss.
            val param = NavToUrlParam(
                    activity = activity ?: return@observe,
                    urlString = viewModel.popupAdWrapper.linkUrl,
                    urlType = WebUtils.CampaignUrlType.WEB
            )

            Navigator.jumpToUrl.invoke(param)

            viewModel.dismissEvent().dispatchEmptyAction()
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) {
            viewModel.dismissEvent().dispatchEmptyAction()
        }

        // Other handlers fire this event rather than calling dismiss() themselves.
        viewModel.dismissEvent().observe(viewLifecycleOwner) {
            dismiss()
        }

        binding.closeBtn.setOnClickListener {
            reportEvent(context?.getString(StringRes2.fa_popup_ad_close, viewModel.popupAdWrapper.title))
            viewModel.dismissEvent().dispatchEmptyAction()
        }

        binding.countdownLayout.setOnClickListener {
            reportEvent(context?.getString(StringRes2.fa_popup_ad_close, viewModel.popupAdWrapper.title))
            viewModel.dismissEvent().dispatchEmptyAction()
        }

        binding.adImage.setOnClickListener {
            reportEvent(context?.getString(StringRes2.fa_popup_ad_click, viewModel.popupAdWrapper.title))

            // As in the ctaClickEvent handler, a missing activity skips navigation and dismiss
            // after the click is reported.
            val param = NavToUrlParam(
                    activity = activity ?: return@setOnClickListener,
                    urlString = viewModel.popupAdWrapper.linkUrl,
                    urlType = WebUtils.CampaignUrlType.WEB
            )

            Navigator.jumpToUrl.invoke(param)

            viewModel.dismissEvent().dispatchEmptyAction()
        }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog window exists, so the dialog fills the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onResume() {
        super.onResume()

        viewModel.startTimer()
    }

    override fun onPause() {
        super.onPause()

        // Paired with startTimer in onResume, so the countdown stops while the dialog is paused.
        viewModel.stopTimer()
    }
}
