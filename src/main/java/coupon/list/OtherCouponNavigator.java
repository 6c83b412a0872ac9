/*
 * Coupon click handler that opens the coupon detail route with the coupon's quantity and point
 * cost, tagged with the "arg_from_other" origin, using the adapter's context.
 */
package coupon.list;

import com.torlanix.module.coupon.model.Coupon;
import com.torlanix.module.coupon.ui.list.CouponListAdapter;

import routing.AppRouter;

import couponcallback.CouponClickCallback;

public class OtherCouponNavigator implements CouponClickCallback {

    public final CouponListAdapter presenter;

    public OtherCouponNavigator(CouponListAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCouponClick(final Coupon coupon) {
        AppRouter.couponDetailRoute(coupon.quantity, coupon.pointCost, "arg_from_other").navigate(presenter.context, null);
    }
}
