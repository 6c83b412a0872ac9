/*
 * Relays a ValleLorPoint stream to an ExchangeResultListener: each item goes to onResult and an
 * error to onError.
 */
package com.torlanix.module.coupon.ui.point;

import io.reactivex.annotations.NonNull;
import io.reactivex.subscribers.ResourceSubscriber;

import app.vallelor.ValleLorPoint;

public class ExchangeSubscriber extends ResourceSubscriber<ValleLorPoint> {

    public final CouponPointExchangeHelper.ExchangeResultListener callback;

    /**
     * The helper argument is accepted but not stored.
     */
    public ExchangeSubscriber(CouponPointExchangeHelper helper, CouponPointExchangeHelper.ExchangeResultListener listener) {
        this.callback = listener;
    }

    @Override public void onError(@NonNull Throwable t) {
        callback.onError(t);
    }

    @Override public void onNext(ValleLorPoint valleLorPoint) {
        callback.onResult(valleLorPoint);
    }

    /**
     * Completion needs no action, since each value has already been passed through onNext.
     */
    @Override public void onComplete() {
    }
}
