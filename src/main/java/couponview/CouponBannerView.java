package couponview;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torlanix.module.coupon.model.Coupon;

/**
 * A coupon the member cannot use or collect (not qualified, or no longer valid): shown dimmed, with
 * its use period and no action.
 */
public class CouponBannerView extends BaseCouponItemView {

    /** How opaque the dimmed card is. */
    public static final float DIMMED_ALPHA = 0.5f;

    public CouponBannerView(Context context) {
        super(context);
        setAlpha(DIMMED_ALPHA);
    }

    @Override
    public void bind(@NonNull Coupon coupon) {
        super.bind(coupon);
        setAlpha(DIMMED_ALPHA);
    }
}
