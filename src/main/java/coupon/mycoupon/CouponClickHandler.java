/*
 * Handles a click on a coupon card by building a route with AppRouter and navigating from the
 * adapter's context. Type 0 opens the coupon detail screen. Any other type opens the gift coupon
 * detail screen with a source tag chosen by the coupon's discount kind. The coupon's quantity and
 * pointCost are passed as the route arguments.
 */
package coupon.mycoupon;

import com.torlanix.module.coupon.model.Coupon;

import java.util.Objects;

import couponcallback.CouponClickCallback;
import routing.AppRouter;

public final class CouponClickHandler implements CouponClickCallback {
    /**
     * 0 for regular coupon rows, any other value for gift ticket rows, as set by CouponAdapter.
     */
    public final int type;
    public final CouponAdapter adapter;

    @Override
    public final void onCouponClick(Coupon coupon) {
        switch (type) {
            case 0:
                CouponAdapter adapter = this.adapter;
                Objects.requireNonNull(adapter);
                AppRouter.couponDetail(coupon.quantity, coupon.pointCost, "arg_from_my_coupon")
                        .navigate(adapter.context, null);
                return;
            default:
                CouponAdapter adapter2 = this.adapter;
                Objects.requireNonNull(adapter2);
                // A price discount or a percent discount counts as a direct gift coupon. Any other
                // kind is tagged as a gift coupon from my list.
                boolean flag = coupon.isPriceDiscount() || coupon.isPercentDiscount();
                AppRouter.giftCouponDetail(coupon.quantity, coupon.pointCost,
                        flag ? "arg_from_direct_gift_coupon_list" : "arg_from_my_gift_coupon")
                        .navigate(adapter2.context, null);
                return;

        }
    }

    public CouponClickHandler(CouponAdapter adapter, int type) {
        this.type = type;
        this.adapter = adapter;
    }
}
