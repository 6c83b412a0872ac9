package com.torlanix.data.model.brivanor;

/**
 * Which parts of the member zone the shop shows: trades sums and exchanging points for coupons.
 */
public class VIPMemberDisplaySettingsData {

    public boolean IsShowTotalTradesSum;
    public boolean IsShowTierTradesSum;
    public boolean IsShowPointExchangeCyteRo;
    public boolean IsShowLoyaltyPointInfo;
    public boolean IsEnableFavoriteLocation;
}
