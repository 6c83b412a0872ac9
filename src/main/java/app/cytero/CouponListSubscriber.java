/*
 * Stores each emitted coupon list in the owning controller, marks coupons loaded and lets the
 * controller re-check whether both lists are ready.
 */
package app.cytero;

import app.coupon.CouponCheckData;
import app.api.ApiObserver;

import java.util.List;

public class CouponListSubscriber extends ApiObserver {
    public final CyteRoDialogController owner;

    public CouponListSubscriber(CyteRoDialogController owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object o) {
        owner.couponList = (List<CouponCheckData>) o;
        owner.couponLoaded = true;
        owner.checkAndShowDialog();
    }

}
