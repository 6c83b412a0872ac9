/*
 * Coupon list click and action handler whose routing depends on a type fixed at construction.
 * Clicks open the coupon route with the coupon's quantity and point cost, using the adapter's
 * context. Action events are forwarded to the adapter's item marker when one is set.
 */
package coupon.list;

import app.dispatch.ActionDispatcher;

import com.torlanix.module.coupon.model.Coupon;
import com.torlanix.module.coupon.ui.list.CouponListAdapter;

import java.util.Objects;

import routing.AppRouter;

import couponcallback.CouponActionListener;
import couponcallback.CouponClickCallback;

public final class CouponActionHandler
        implements CouponActionListener, CouponClickCallback {

    public final int type;

    public final CouponListAdapter listPresenter;

    public CouponActionHandler(CouponListAdapter listPresenter, int type) {
        this.type = type;
        this.listPresenter = listPresenter;
    }

    @Override
    public void onCouponClick(final Coupon coupon) {
        switch (type) {
            case 1:
                Objects.requireNonNull(listPresenter);
                // Type 1 routes every clicked coupon and passes pointCost as it is.
                AppRouter.couponRoute(coupon.quantity, coupon.pointCost, "arg_from_direct_gift_coupon_list").navigate(listPresenter.context, null);
                break;
            default:
            Objects.requireNonNull(listPresenter);
            Long point2 = coupon.pointCost;
            // Other types treat a missing point cost as 0, so null becomes 0L.
            long pointId2 = point2 == null ? 0L : point2;
            // Only discount-percent coupons navigate; for these types a click on any other coupon
            // does nothing.
            if (coupon.isDiscountPercentType()) {
                AppRouter.couponRoute(coupon.quantity, pointId2, "arg_from_direct_gift_coupon_list").navigate(listPresenter.context, null);
                break;
            }
            break;
        }
    }

    @Override
    public void onCouponAction(Coupon coupon) {
        CouponListAdapter.AdapterItem itemMarker = listPresenter.itemMarker;
        if (itemMarker != null) {
            ((ActionDispatcher) itemMarker).handleCouponClick(coupon);
        }
    }

}
