/*
 * Shows the detail page of one promotion, identified by a Long id passed in the fragment
 * arguments. onAttach records the host activity and the id, and onActivityCreated sets up the
 * action bar through that host. onViewCreated then binds the detail views to the view model's
 * detailData before asking it to load the detail with a loading dialog.
 */
package com.torlanix.invitecode.detail

import app.rx.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.views.appcompat.ActionBarFragment
import invitedetail.InviteCodeDetailObserver
import invitedetail.InviteCodeDetailState
import res.IdRes
import app.dispatch.LayoutRes
import res.StringRes

class InviteCodeDetailFragment : ActionBarFragment() {

    private val viewModel: InviteCodeDetailState by viewModels()

    /**
     * Stays 0 when there are no arguments or the key is absent, and that value is still sent to
     * getDetail.
     */
    var promotionEngineId: Long = DEFAULT_VALUE.toLong()

    /**
     * The host must be a ContentFragmentHolderActivity. This field is assigned only in that case,
     * and onActivityCreated reads it unconditionally, so any other host makes that call throw
     * UninitializedPropertyAccessException.
     */
    lateinit var actionBarActivity: ContentFragmentHolderActivity

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(getString(StringRes.invite_code_detail_page_title))
        actionBarActivity.setupContentPage()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ContentFragmentHolderActivity) {
            actionBarActivity = context
        }
        // Read in onAttach, which runs before onViewCreated, so the id is set before getDetail
        // uses it. The key must match the one used when the arguments were built.
        arguments?.let {
            promotionEngineId = it.getLong(
                "com.torlanix.invitecode.detail.InviteCodeDetailFragment.PromotionEngineId",
                DEFAULT_VALUE.toLong(),
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(LayoutRes.fragment_invite_code_detail, container, false)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance().trackScreen(
            getString(StringRes.fa_invite_code_detail),
            getString(StringRes.invite_code_detail_page_title),
            null,
            false,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val titleView = view.findViewById<TextView>(IdRes.invite_code_detail_title)
        val timeBetweenView = view.findViewById<TextView>(IdRes.invite_code_detail_time_between)
        val descView = view.findViewById<TextView>(IdRes.invite_code_detail_desc)
        val ruleView = view.findViewById<TextView>(IdRes.invite_code_detail_rules)
        val ruleContainerView = view.findViewById<TextView>(IdRes.invite_code_detail_inviter_rules)
        // Registered before getDetail so the loaded result reaches these views, and bound to
        // viewLifecycleOwner so it ends with the view.
        viewModel.detailData.observe(
            viewLifecycleOwner,
            InviteCodeDetailObserver(
                titleView,
                timeBetweenView,
                descView,
                ruleView,
                this,
                ruleContainerView,
            ),
        )
        viewModel.getDetail(showLoadingDialog = true, promotionEngineId = promotionEngineId)
    }

    private companion object {
        /**
         * Kept as an Int and converted with toLong() wherever the Long id needs a default.
         */
        const val DEFAULT_VALUE = 0
    }
}
