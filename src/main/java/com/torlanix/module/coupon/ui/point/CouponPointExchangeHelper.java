/*
 * Holds the repository and disposable helper used by the point-exchange screen. It declares the
 * status buckets, the callback interfaces used by the exchange and list observers, and a null-safe
 * test of whether any coupon lists are non-empty.
 */
package com.torlanix.module.coupon.ui.point;

import androidx.annotation.VisibleForTesting;

import java.util.List;

import com.torlanix.module.coupon.model.Coupon;

import app.api.mapper.CouponRepository;

import app.vallelor.ValleLorPoint;

import rx.CompositeDisposableHelper;

public class CouponPointExchangeHelper {
    public CouponRepository repository;
    public CompositeDisposableHelper disposables;

    public CouponPointExchangeHelper(CouponRepository repository, CompositeDisposableHelper disposables) {
        this.disposables = disposables;
        this.repository = repository;
    }

    /**
     * The point-list observer sorts coupons into these buckets; HIDDEN coupons are never shown.
     */
    public enum ExchangeStatus {
        CAN_EXCHANGE,
        POINT_NOT_ENOUGH,
        INVALID,
        HIDDEN
    }

    public interface ExchangeView {

    }

    public interface ExchangeResultListener {
        void onResult(ValleLorPoint result);
        void onError(Throwable throwable);
    }

    public interface PointListCallback {

    }

    @VisibleForTesting
    public boolean hasAnyCoupons(List<Coupon> canExchangeCoupons, List<Coupon> cannotExchangeCoupons) {
        return (canExchangeCoupons != null && !canExchangeCoupons.isEmpty())
            || (cannotExchangeCoupons != null && !cannotExchangeCoupons.isEmpty());
    }
}
