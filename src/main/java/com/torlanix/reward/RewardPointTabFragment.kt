/*
 * Shows a reward activity's point screen as two tab pages and gives both pages the same pair of
 * server results. The reward point detail is requested once per view creation. The member's point
 * balance is requested on every resume and refresh. Each successful response sets its own flag,
 * and whichever success completes the pair posts notifyDatumLoaded on the pager, which hands both
 * datums to every attached child page implementing RewardPointDatumListener. A failed detail
 * response shows a dialog that leaves the screen, and tab-change screen logging waits until the
 * view state has been restored.
 */
package com.torlanix.reward

import androidx.viewpager.widget.ViewPager
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api3.ApiResultCode
import app.navargs.navArgs
import com.torlanix.activity.TabPagerFragment
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.data.model.reward.MemberRewardPointDatum
import com.torlanix.data.model.reward.MemberRewardPointRoot
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.data.model.reward.RewardPointDetailRoot
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.reward.giftdetail.RewardGiftDetailFragment
import com.torlanix.reward.mypoint.RewardMyPointFragment
import app.rx.AnalyticsTracker
import app.rx.RxUtils
import app.api.ApiObserver
import refresh.Refreshable
import res.R
import app.ui.FragmentTabAdapter.TabPage

class RewardPointTabFragment : TabPagerFragment(), Refreshable {

    /**
     * Holds the last detail response even when its return code is not a success, so it may be
     * non-null while detailLoaded is false.
     */
    var rewardPointDetail: RewardPointDetailRoot? = null

    private val args: RewardPointTabFragmentArgs by navArgs()

    /**
     * Re-fetches only the member points; the detail stays as loaded in onCreateView.
     */
    override fun refresh() {
        loadMemberRewardPoint()
    }

    /**
     * Holds the last member response whatever its return code; memberPointLoaded tells whether it
     * succeeded.
     */
    var memberRewardPoint: MemberRewardPointRoot? = null

    /** The page pager of the tabs. */
    val viewPager: ViewPager?
        get() = pager

    /**
     * True only after a success code with a non-null datum, and cleared on each new view.
     */
    private var detailLoaded = false

    /**
     * Cleared at the start of every member request, so an earlier success does not count while a
     * new request is in flight.
     */
    private var memberPointLoaded = false

    /**
     * Set in onViewStateRestored; until then onPageSelected logs nothing.
     */
    private var viewStateRestored = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Pages are added in this order, so my points is position 0 and gift detail is position 1,
        // which onPageSelected relies on.
        adapter.pages.add(TabPage(RewardMyPointFragment::class.java, null, getString(R.string.reward_mypoint)))
        adapter.notifyDataSetChanged()
        adapter.pages.add(TabPage(RewardGiftDetailFragment::class.java, null, getString(R.string.reward_giftdetail)))
        adapter.notifyDataSetChanged()
        adapter.notifyDataSetChanged()
        // The tab strip is bound only after both pages exist in the adapter.
        tabLayout.setViewPager(pager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = createPageView(inflater, container, savedInstanceState)
        // 初始化變數
        detailLoaded = false
        memberPointLoaded = false

        // The request is keyed by args.activityId, and its subscription goes through
        // addDisposable.
        addDisposable(RxUtils.applySchedulers(TorlaNixApiClient.apiService.getRewardPointDetail(args.activityId)).subscribeWith(object : ApiObserver<RewardPointDetailRoot>() {
            override fun onNext(rewardPointDetailRoot: RewardPointDetailRoot) {
                rewardPointDetail = rewardPointDetailRoot
                // Success needs the return code to equal the API0001 string and a non-null datum;
                // anything else takes the dialog branch.
                if (ApiResultCode.API0001.toString() == rewardPointDetail?.returnCode && rewardPointDetail?.datum != null) {
                    detailLoaded = true

                    setTitle(rewardPointDetail!!.datum.name)

                    // detailLoaded was just set, so this waits only on the member points; if they
                    // arrive later, their own callback posts instead.
                    if (detailLoaded && memberPointLoaded) {
                        pager.post { notifyDatumLoaded() }
                    }
                } else {
                    // The dialog cannot be dismissed without its button, and the button triggers
                    // the activity's back press.
                    val b = AlertDialog.Builder(activity)
                    b.setMessage(rewardPointDetail?.message)
                    b.setPositiveButton(R.string.ok) { _, _ -> activity?.onBackPressed() }
                    b.setCancelable(false)
                    b.show()
                }
            }
        }))
        return v
    }

    // 將兩筆資料傳給各個分頁
    private fun notifyDatumLoaded() {
        // Returns silently if either response lacks its datum.
        val memberDatum = memberRewardPoint?.datum ?: return
        val detailDatum = rewardPointDetail?.datum ?: return
        // Only child fragments currently in childFragmentManager get the datums, and only those
        // implementing the listener.
        for (fragment in childFragmentManager.fragments) {
            if (fragment is RewardPointDatumListener) {
                fragment.onDatumSelected(memberDatum, detailDatum)
            }
        }
    }

    /**
     * Position 0 logs the point-check location and position 1 the gift-list location, each with
     * the detail name and activity id; any other position, or a missing detail datum, logs
     * nothing.
     */
    override fun onPageSelected(position: Int) {
        if (viewStateRestored) {
            val detailDatum = rewardPointDetail?.datum ?: return
            when (position) {
                0 -> {
                    AnalyticsTracker.getInstance().logScreenView(getString(R.string.fa_location_point_check), detailDatum.name, args.activityId.toString(), false)
                }
                1 -> {
                    AnalyticsTracker.getInstance().logScreenView(getString(R.string.fa_location_point_gift_list), detailDatum.name, args.activityId.toString(), false)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Also runs on the first display, so the member request runs alongside the detail request
        // started in onCreateView.
        loadMemberRewardPoint()
    }

    private fun loadMemberRewardPoint() {
        memberPointLoaded = false
        addDisposable(RxUtils.applySchedulers(TorlaNixApiClient.apiService.getMemberRewardPoint(args.activityId)).subscribeWith(object : ApiObserver<MemberRewardPointRoot>() {
            override fun onNext(memberRewardPointRoot: MemberRewardPointRoot) {
                memberRewardPoint = memberRewardPointRoot
                if (ApiResultCode.API0001.toString() == memberRewardPoint?.returnCode && memberRewardPoint?.datum != null) {
                    memberPointLoaded = true
                    // If the detail has not succeeded yet, nothing is posted here; the detail
                    // callback posts once it succeeds.
                    if (detailLoaded) pager.post { notifyDatumLoaded() }
                }
            }
        }))
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // 判斷 onViewStateRestored 是否做過, 才能做 tab select
        viewStateRestored = true
    }

    interface RewardPointDatumListener {
        fun onDatumSelected(memberRewardDatum: MemberRewardPointDatum?, datum: RewardPointDetailDatum?)
    }

    companion object {
        /**
         * Position 0 is the my points page.
         */
        const val DEFAULT_TAB = 0
    }
}
