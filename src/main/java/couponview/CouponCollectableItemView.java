package couponview;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torlanix.module.coupon.model.Coupon;

/**
 * A percent-discount coupon the member is not qualified for or that is no longer valid: shown
 * dimmed, with its take period; a tap still opens it.
 */
public class CouponCollectableItemView extends BaseCouponItemView {

    public CouponCollectableItemView(Context context) {
        super(context);
    }

    @Override
    public void bind(@NonNull Coupon coupon) {
        super.bind(coupon);
        showPeriod(coupon.collectStartDate, coupon.collectEndDate);
        setAlpha(CouponBannerView.DIMMED_ALPHA);
    }
}
