package com.torlanix.brivanor.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api3.ApiResultCode
import app.cms.AppConfig
import app.cms.ShopContractSettings
import app.dispatch.LayoutRes
import app.dispatch.ResponseMapper
import app.dispatch.StringRes2
import app.rx.RxUtils
import brivanor.BrivaNorSettings
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.ShippingStatusRoot
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.retrofit.TorlaNixApiClient
import datasaver.MemberZoneDataSaver
import feature.MemberFeature
import io.reactivex.Flowable
import invite.InviteCodeSwitch
import io.reactivex.functions.Function5
import membercard.BrivaNorDashboardViewHolder
import membercard.MemberCardViewHolder
import dashboard.MemberZoneDashboardData
import n6.MemberCardItem
import theme.UserLevel
import toast.ToastUtils
import unnamed.ViewClickListener

/**
 * The member zone tab of the home screen (route "com.torlanix.base.router.args.BrivaNorFragment"):
 * under the member zone title, the logged-in member's card with their name, tier and points, read
 * from the member's VIP info, CRM tier, point balance and the shop's member display settings, and
 * the entry to the member's invite code; under it the dashboard with the member's spending, their
 * orders to ship, shipped and arrived, and the entries to their messages, browsing history and coupons.
 * A failed request says so in a toast.
 */
class BrivaNorFragmentV2 : RetrofitActionBarFragment() {

    private val adapter = MemberZoneAdapter()

    override fun getElevationLevel(): UserLevel = UserLevel.LevelZero

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shopId = AppConfig.getShopId()
        val api = TorlaNixApiClient.apiService
        addDisposable(Flowable.zip(
            TorlaNixApiClient.getVipMemberData(shopId, AppConfig.isFeatureEnabled(MemberFeature.LocationMember)),
            RxUtils.applySchedulers(api.getCrmMemberTier(shopId)),
            RxUtils.applySchedulers(api.getLoyaltyPoints(shopId)),
            TorlaNixApiClient.getVIPMemberDisplaySettings(shopId).map(ResponseMapper.vipSettingsMapper),
            RxUtils.applySchedulers(api.getShippingStatus(shopId)),
            Function5 { vip: VipMemberDataRoot, tier: CrmMemberTierData, points: TotalBalancePointReturnCode, shown: VIPMemberDisplaySettingsData,
                        shipping: ShippingStatusRoot ->
                memberCard(vip, tier, points, shown, shipping)
            }
        ).subscribe({ item -> adapter.show(item) }, { ToastUtils.show(requireContext(), getString(StringRes2.err_dialog_msg)) }))
    }

    /**
     * The card row, then the dashboard row when the answer holds the member's trades; the tier is
     * kept for the card's promotion row, which reads it back.
     */
    private fun memberCard(vip: VipMemberDataRoot, tier: CrmMemberTierData, points: TotalBalancePointReturnCode,
                           shown: VIPMemberDisplaySettingsData, shipping: ShippingStatusRoot): List<Any> {
        val info = vip.datum
        if (vip.returnCode != ApiResultCode.API0001.toString() || info?.vipMemberInfo == null) return emptyList()
        val isCrm = ShopContractSettings.getInstance(requireContext()).isCrmEnabled &&
            tier.ReturnCode == ApiResultCode.API0001.toString() && tier.Data != null
        if (isCrm) MemberZoneDataSaver(requireContext()).save(CRM_MEMBER_TIER_KEY, tier)
        val card = MemberCardItem(info.vipMemberInfo, info.vipShopMemberCard ?: VipMemberDataRoot.VipShopMemberCard(),
            isCrm, if (isCrm) tier.Data else null, null,
            if (points.returnCode == ApiResultCode.API0001.toString()) points.data else null,
            null, shown, BrivaNorSettings.registrationSetting)
        val trades = vip.data?.takeIf { it.vipMember != null && it.tradesInfo != null } ?: return listOf(card)
        return listOf(card, MemberZoneDashboardData(trades, if (isCrm) tier.Data else null, isCrm, shown,
            if (shipping.ReturnCode == ApiResultCode.API0001.toString()) shipping.Data else null, null))
    }

    override fun onResume() {
        super.onResume()
        setActionBarTitle(StringRes2.actionbar_title_brivanor)
    }

    /** The member zone's rows: the member card and the dashboard. */
    private class MemberZoneAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<Any> = emptyList()

        fun show(items: List<Any>) {
            this.items = items
            notifyDataSetChanged()
        }

        /** The card row; while the shop runs invite codes, its invite entry opens the invite code page. */
        override fun getItemViewType(position: Int): Int = if (items[position] is MemberZoneDashboardData) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == 1) {
                return BrivaNorDashboardViewHolder(LayoutInflater.from(parent.context).inflate(LayoutRes.member_zone_dashboard, parent, false))
            }
            val row = LayoutInflater.from(parent.context).inflate(LayoutRes.member_zone_card, parent, false) as ViewGroup
            val holder = MemberCardViewHolder(row)
            if (InviteCodeSwitch(parent.context).isEnabled) {
                row.addView(TextView(parent.context).apply {
                    setText(StringRes2.invite_code_sidebar_entrance_item_title)
                    textSize = 14f
                    setPadding(0, 24, 0, 24)
                    setOnClickListener(ViewClickListener(holder))
                })
            }
            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (holder) {
            is MemberCardViewHolder -> holder.bind(items[position] as MemberCardItem, position)
            else -> (holder as BrivaNorDashboardViewHolder).bind(items[position], position)
        }

        override fun getItemCount(): Int = items.size
    }

    companion object {
        /** Where the member zone data saver keeps the member's CRM tier. */
        const val CRM_MEMBER_TIER_KEY = "com.torlanix.brivanor.v2.memberzonedatasaver.crmmembertierdata"
    }
}
