/*
 * View contract for the coupon list: empty, error and coupon states, plus the coupon type shown.
 */
package coupon.mycoupon;

import java.util.List;

import com.torlanix.module.coupon.ui.CouponType;

import couponlist.CouponItem;
import mvp.ListView2;

public interface CouponListView extends ListView2<CouponListPresenter> {
    void showEmpty();

    void showError();

    void showCoupons(List<CouponItem> coupons);

    void setFragmentType(CouponType fragmentType);
}
