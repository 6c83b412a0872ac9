package coupon.mycoupon;

import android.view.View;

import com.torlanix.module.coupon.ui.CouponPage;
import com.torlanix.module.coupon.ui.CouponType;

/**
 * Sends the user from the empty state to the coupon list matching the current category.
 */
public class EmptyCouponClickListener implements View.OnClickListener {
    public final CouponListLayout view;

    public EmptyCouponClickListener(CouponListLayout view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        CouponListLayout couponListLayout = this.view;
        CouponType couponType = couponListLayout.fragmentType;
        // Gift and shipping types map to their own category; any other type, including null, falls
        // back to "cytero".
        String category = couponType == CouponType.GIFT_COUPON ? "giftecoupon" : couponType == CouponType.SHIPPING_COUPON ? "freeshippingecoupon" : "cytero";
        couponListLayout.viewModel.navigate(CouponPage.CouponList.getStopByScheme(), category);
    }
}
