package n6;

import com.torlanix.data.model.brivanor.CrmMemberTier;
import com.torlanix.data.model.brivanor.StickerPointInfo;
import com.torlanix.data.model.brivanor.TotalBalancePointData;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;
import com.torlanix.data.model.brivanor.VipShopMemberCard;

import brivanor.RegistrationSetting;

/**
 * The member card row of the member zone: the member, the card and its CRM level (when the shop
 * uses CRM levels), the points to show, what the shop lets the card show, and the registration
 * setting the level is read with.
 */
public class MemberCardItem {
    public final VipMemberDataRoot.VipMemberInfo member;
    public final VipShopMemberCard memberCard;
    public final boolean isCrm;
    public final CrmMemberTier crmMemberTier;
    public final String levelExplanation;
    public final TotalBalancePointData balancePoint;
    public final StickerPointInfo stickerPoint;
    public final VIPMemberDisplaySettingsData displaySettings;
    public final RegistrationSetting registrationSetting;

    public MemberCardItem(VipMemberDataRoot.VipMemberInfo member, VipShopMemberCard memberCard, boolean isCrm,
                          CrmMemberTier crmMemberTier, String levelExplanation, TotalBalancePointData balancePoint,
                          StickerPointInfo stickerPoint, VIPMemberDisplaySettingsData displaySettings,
                          RegistrationSetting registrationSetting) {
        this.member = member;
        this.memberCard = memberCard;
        this.isCrm = isCrm;
        this.crmMemberTier = crmMemberTier;
        this.levelExplanation = levelExplanation;
        this.balancePoint = balancePoint;
        this.stickerPoint = stickerPoint;
        this.displaySettings = displaySettings;
        this.registrationSetting = registrationSetting;
    }
}
