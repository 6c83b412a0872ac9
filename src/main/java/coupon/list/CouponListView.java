/*
 * Contract for a coupon list screen: its coupon type, emptiness, loading and refresh indicators,
 * showing one coupon, resuming, and its list model.
 */
package coupon.list;

import app.coupon.take.CouponListModel;

import com.torlanix.module.coupon.model.Coupon;
import com.torlanix.module.coupon.ui.CouponType;

public interface CouponListView {

    CouponType getType();

    boolean isEmpty();

    void showLoading(boolean isLoading);

    void setRefreshing(boolean isRefreshing);

    void showCoupon(Coupon coupon);

    void onResume();

    CouponListModel getPresenter();
}
