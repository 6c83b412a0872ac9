/*
 * Shows the invite-code screen. It inflates the layout, gives each view to an observer of one of
 * the view model's LiveData streams, and then starts loading. All observers are registered in
 * onViewCreated against viewLifecycleOwner, and the load is started only after every one of them
 * is in place. The two style helpers and copyToast are public members, and InviteCodeStateObserver
 * and InviteButtonObserver receive the fragment itself.
 */
package com.torlanix.invitecode

import app.rx.AnalyticsTracker
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.torlanix.base.views.appcompat.ActionBarFragment
import invite.ButtonStateObserver
import invite.HistoryClickListener
import invite.InviteButtonObserver
import invite.InviteCodeStateObserver
import invite.InviteCodeViewModel
import invite.ProgressObserver
import g2.DispatchingObserver
import res.IdRes
import app.dispatch.LayoutRes
import res.StringRes
import theme.ThemeManager

class InviteCodeFragment : ActionBarFragment() {

    /**
     * Scoped to this fragment by viewModels(), so the state survives configuration changes but not
     * removal of the fragment.
     */
    private val viewModel: InviteCodeViewModel by viewModels()

    /**
     * Created on first access rather than at construction because it reads ruleListContainer's
     * context. Touching it before onCreateView has assigned that field throws
     * UninitializedPropertyAccessException, and the same Toast instance is reused on every later
     * access.
     */
    val copyToast = lazy {
        Toast.makeText(
            ruleListContainer.context,
            ruleListContainer.context.getString(StringRes.toast_copy_success),
            Toast.LENGTH_SHORT,
        )
    }

    /**
     * Both containers are assigned in onCreateView from the inflated layout, and reading either
     * before then throws.
     */
    lateinit var ruleListContainer: LinearLayout
    lateinit var rewardListContainer: LinearLayout

    /**
     * Tints the current background in place instead of swapping drawables, so after
     * setEnabledStyle it greys the theme drawable. Clearing isEnabled also stops clicks.
     */
    fun setDisabledStyle(inviteButton: TextView) {
        inviteButton.background.setTint(Color.parseColor("#dddddd"))
        inviteButton.setTextColor(Color.parseColor("#ffffff"))
        inviteButton.isEnabled = false
    }

    /**
     * Replaces the background with a fresh theme drawable and theme text colour, so no tint left
     * by setDisabledStyle on the old drawable remains visible.
     */
    fun setEnabledStyle(inviteButton: TextView) {
        inviteButton.background = ThemeManager.getInstance().getPrimaryButtonDrawable(inviteButton.context)
        inviteButton.setTextColor(ThemeManager.getInstance().getPrimaryButtonTextColor())
        inviteButton.isEnabled = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(getString(StringRes.invite_code_fragment_actionbar_title))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(LayoutRes.fragment_invite_code, container, false).also {
            ruleListContainer = it.findViewById(IdRes.invite_code_rule_list)
            rewardListContainer = it.findViewById(IdRes.invite_code_reward_list)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen from another one records another
        // screen view.
        AnalyticsTracker.getInstance().trackScreen(
            getString(StringRes.fa_invite_code),
            getString(StringRes.invite_code_fragment_actionbar_title),
            null,
            false,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val contentLayout = view.findViewById<View>(IdRes.invite_code_layout)
        val noContentLayout = view.findViewById<View>(IdRes.invite_code_empty_layout)
        // Each observer is bound to viewLifecycleOwner, so it is dropped when the view is
        // destroyed and registered afresh on the next onViewCreated without piling up.
        viewModel.layoutState.observe(
            viewLifecycleOwner,
            DispatchingObserver(contentLayout, noContentLayout),
        )

        val baseProgressBar = view.findViewById<ProgressBar>(IdRes.progressBar)
        viewModel.progressState.observe(viewLifecycleOwner, ProgressObserver(baseProgressBar, 0))

        val codeView = view.findViewById<TextView>(IdRes.invite_code_block_code_text)
        val copyButton = view.findViewById<TextView>(IdRes.invite_code_block_copy_button)
        val ruleButton = view.findViewById<TextView>(IdRes.invite_code_go_to_detail_button)
        viewModel.codeState.observe(viewLifecycleOwner, InviteCodeStateObserver(codeView, copyButton, view, this))
        // detailState feeds three separate observers in this method, each given different views.
        viewModel.detailState.observe(viewLifecycleOwner, ButtonStateObserver(ruleButton, view, 0))

        val titleView = view.findViewById<TextView>(IdRes.invite_code_date_time_content)
        val ruleTitleView = view.findViewById<TextView>(IdRes.invite_code_rule_title)
        val rewardTitleView = view.findViewById<TextView>(IdRes.invite_code_reward_title)
        viewModel.detailState.observe(
            viewLifecycleOwner,
            InviteCodeStateObserver(titleView, ruleTitleView, this, rewardTitleView),
        )

        val historyButton = view.findViewById<TextView>(IdRes.invite_code_go_to_history)
        // The history button gets fixed secondary theme styling and is enabled at once, with no
        // state stream controlling it.
        historyButton.background = ThemeManager.getInstance().getSecondaryButtonDrawable(historyButton.context)
        historyButton.setTextColor(ThemeManager.getInstance().getSecondaryButtonTextColor())
        historyButton.isEnabled = true
        historyButton.setOnClickListener(HistoryClickListener(view, 0))

        val inviteButton = view.findViewById<TextView>(IdRes.invite_code_invite_button)
        val shareCopyButton = view.findViewById<TextView>(IdRes.invite_code_block_copy_button)
        // The fragment itself is passed in, so the observer can reach its public members such as
        // setEnabledStyle and setDisabledStyle.
        viewModel.inviteButtonState.observe(viewLifecycleOwner, InviteButtonObserver(this, inviteButton, shareCopyButton))

        val historyButtonContainer = view.findViewById<TextView>(IdRes.invite_code_invite_button)
        viewModel.detailState.observe(viewLifecycleOwner, ButtonStateObserver(historyButtonContainer, view, 1))
        // postValue delivers on a later main-thread pass rather than during this call. The loading
        // flag and the request come last so that every observer above is already registered when
        // state starts changing.
        viewModel.loading.postValue(true)
        viewModel.getPromotionEngineId()
    }
}
