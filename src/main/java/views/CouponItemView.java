package views;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torlanix.module.coupon.model.Coupon;

import couponview.BaseCouponItemView;
import couponview.CouponBannerView;

/**
 * A coupon of the point exchange list the member's points cannot buy: shown dimmed, without an
 * exchange button; a tap still opens it.
 */
public class CouponItemView extends BaseCouponItemView {

    public CouponItemView(Context context) {
        super(context);
    }

    @Override
    public void bind(@NonNull Coupon coupon) {
        super.bind(coupon);
        setAlpha(CouponBannerView.DIMMED_ALPHA);
    }
}
