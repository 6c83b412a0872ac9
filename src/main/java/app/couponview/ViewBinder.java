package app.couponview;

import android.view.View;

/**
 * Fills a coupon view that has just been inflated with the coupon's sections.
 */
public interface ViewBinder {
    void bindCouponView(View inflatedView);
}
