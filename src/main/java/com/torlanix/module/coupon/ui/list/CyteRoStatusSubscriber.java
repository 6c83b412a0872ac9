/*
 * Handles the reply to a member status request for one selectable coupon item. On success it
 * copies the usage start and end dates into the item's coupon, skipping any that are null. In
 * either case it calls the owner's onStatusUpdated with the stored tag and the owner's target, so
 * the owner hears back even when the call fails.
 */
package com.torlanix.module.coupon.ui.list;

import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList;

import couponlist.SelectableCouponItem;

import app.api.ApiObserver;
import app.log.Logger;

public class CyteRoStatusSubscriber extends ApiObserver<CyteRoMemberCyteRoStatusList> {

    public final SelectableCouponItem model;
    public final PromoteViewPagerAdapter.Owner owner;
    public final String tag;

    public CyteRoStatusSubscriber(PromoteViewPagerAdapter.Owner owner, SelectableCouponItem model, String tag) {
        this.owner = owner;
        this.model = model;
        this.tag = tag;
    }

    @Override
    public void onError(Throwable e) {
        Logger.log(e);
        // The owner is notified even on failure, with the coupon dates left unchanged.
        owner.onStatusUpdated(tag, owner.target);
    }

    @Override
    public void onNext(CyteRoMemberCyteRoStatusList cyteRoMemberCyteRoStatus) {
        // A null date in the response keeps the coupon's current value instead of clearing it.
        if (cyteRoMemberCyteRoStatus.UsingEndDateTime != null) {
            model.coupon.useEndDate = cyteRoMemberCyteRoStatus.UsingEndDateTime;
        }

        if (cyteRoMemberCyteRoStatus.UsingStartDateTime != null) {
            model.coupon.useStartDate = cyteRoMemberCyteRoStatus.UsingStartDateTime;
        }

        owner.onStatusUpdated(tag, owner.target);
    }
}
