/*
 * Presenter contract for the coupon list. The error retry button calls onResume.
 */
package coupon.mycoupon;

import app.coupon.take.CouponListModel;

public interface CouponListPresenter {
    void onResume();

    CouponListModel getPageModel();
}
