/*
 * View-side contract for a coupon list: progress and empty states, refreshing, removing a coupon
 * by id, replacing the list, using a coupon, and showing messages, errors and dialogs.
 */
package coupon.list;

import java.util.List;

import com.torlanix.module.coupon.model.Coupon;

import couponlist.CouponItem;

import mvp.ListView2;

public interface CouponListContract extends ListView2<CouponListView> {

    void showProgress();

    void hideProgress();

    void refreshList();

    void showEmptyState();

    void removeCoupon(long couponId);

    void setCouponList(List<CouponItem> couponItems);

    void useCoupon(Coupon coupon, String title);

    void showMessage(String message);

    void showError(String msg);

    void clearCoupons();

    void showDialog(String title, String message);
}
