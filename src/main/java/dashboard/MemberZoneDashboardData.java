package dashboard;

import com.torlanix.data.model.brivanor.CrmMemberTier;
import com.torlanix.data.model.brivanor.FullCostGiftData;
import com.torlanix.data.model.brivanor.ShippingStatusData;
import com.torlanix.data.model.brivanor.TradesInfo;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData;
import com.torlanix.data.model.brivanor.VipMemberData;

/**
 * What the member zone's dashboard row shows: the member's trades totals (with their CRM tier when
 * the shop runs CRM), the shop's display settings, the member's order shipping counts and the
 * full-cost gift they are working towards. Each part may be null when its call gave nothing.
 */
public class MemberZoneDashboardData {

    public final VipMemberData vipMemberData;
    public final TradesInfo tradesInfo;
    public final CrmMemberTier crmMemberTier;
    public final boolean isCrmMember;
    public final VIPMemberDisplaySettingsData displaySettings;
    public final ShippingStatusData shippingStatusData;
    public final FullCostGiftData fullCostGiftData;

    public MemberZoneDashboardData(VipMemberData vipMemberData, CrmMemberTier crmMemberTier, boolean isCrmMember,
                                   VIPMemberDisplaySettingsData displaySettings, ShippingStatusData shippingStatusData,
                                   FullCostGiftData fullCostGiftData) {
        this.vipMemberData = vipMemberData;
        this.tradesInfo = vipMemberData != null ? vipMemberData.getTradesInfo() : null;
        this.crmMemberTier = crmMemberTier;
        this.isCrmMember = isCrmMember;
        this.displaySettings = displaySettings;
        this.shippingStatusData = shippingStatusData;
        this.fullCostGiftData = fullCostGiftData;
    }
}
