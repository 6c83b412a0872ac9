/*
 * Shows the invite history as two tabs, processing and complete, in a ViewPager2, plus a summary
 * count for each. The view model comes from a factory that needs the context saved in onAttach.
 * The view model is created lazily on first access in onViewCreated, after onAttach has run. One
 * adapter is fed by both list streams, and a TabLayoutMediator builds the tabs from that same
 * adapter.
 */
package com.torlanix.invitecode.record

import app.rx.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.views.appcompat.ActionBarFragment
import record.InviteCodeRecordViewModel
import record.InviteCodeRecordViewModelFactory
import record.RecordSummaryObserver
import unnamed.ViewClickListener
import app.invitecode.InviteCodeRecordAdapter
import app.invitecode.PagedListObserver
import app.dispatch.ColorRes
import res.IdRes
import res.InviteCodeRecordTabStrategy
import app.dispatch.LayoutRes
import res.StringRes
import theme.ThemeManager

class InviteCodeRecordFragment : ActionBarFragment() {

    /**
     * The factory lambda runs only when viewModel is first read, which happens in onViewCreated,
     * so attachContext is assigned by then. Reading viewModel before onAttach would throw.
     */
    private val viewModel: InviteCodeRecordViewModel by viewModels {
        InviteCodeRecordViewModelFactory(attachContext, 0)
    }

    /**
     * Set in onAttach and read only by the view model factory.
     */
    lateinit var attachContext: Context

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(getString(StringRes.invite_code_record_list_title))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(LayoutRes.fragment_invite_code_record, container, false)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance().trackScreen(
            getString(StringRes.fa_invite_code_history),
            getString(StringRes.invite_code_record_list_title),
            null,
            false,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tabLayout = view.findViewById<TabLayout>(IdRes.invite_code_record_tab)
        val viewPager = view.findViewById<ViewPager2>(IdRes.invite_code_record_view_pager)
        val adapter = InviteCodeRecordAdapter(view.context)
        val lifecycleOwner = viewLifecycleOwner
        // Both paged lists go to the same adapter, and the index passed with each differs: 0 for
        // processing and 1 for complete.
        viewModel.processingList.observe(lifecycleOwner, PagedListObserver(adapter, 0))
        viewModel.completeList.observe(lifecycleOwner, PagedListObserver(adapter, 1))
        // The adapter is set before the mediator is attached because TabLayoutMediator.attach
        // throws IllegalStateException when the ViewPager2 has no adapter.
        viewPager.adapter = adapter

        TabLayoutMediator(tabLayout, viewPager, InviteCodeRecordTabStrategy(adapter)).attach()

        // Each resource colour is passed to ThemeManager, which returns the colour actually
        // applied. The indicator and the selected tab text use the same getHighlightColor call
        // with the same resource, so they match.
        tabLayout.setSelectedTabIndicatorColor(
            ThemeManager.getInstance().getHighlightColor(
                resources.getColor(ColorRes.cms_color_regularRed, context?.theme),
            ),
        )
        tabLayout.setTabTextColors(
            ThemeManager.getInstance().getNormalTextColor(
                resources.getColor(ColorRes.cms_color_black_20, context?.theme),
            ),
            ThemeManager.getInstance().getHighlightColor(
                resources.getColor(ColorRes.cms_color_regularRed, context?.theme),
            ),
        )

        val processingNumberView =
            view.findViewById<TextView>(IdRes.invite_code_record_summary_processing_number)
        val completeNumberView =
            view.findViewById<TextView>(IdRes.invite_code_record_summary_complete_number)
        // The summary counts use the same 0 and 1 pairing as the lists above, each writing into
        // its own TextView.
        viewModel.processingCount.observe(
            viewLifecycleOwner,
            RecordSummaryObserver(processingNumberView, 0),
        )
        viewModel.completeCount.observe(
            viewLifecycleOwner,
            RecordSummaryObserver(completeNumberView, 1),
        )

        // The click handler on the question icon is given the fragment itself rather than the
        // clicked view.
        view.findViewById<View>(IdRes.complete_question_icon).setOnClickListener(
            ViewClickListener(this),
        )
    }
}
