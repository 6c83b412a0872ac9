/*
 * Handles the outcome of one point-for-coupon exchange for a given coupon and exchange type. On
 * success it stamps the coupon with the returned value and its scope flags, then runs an
 * ExchangeExecutor against the list activity. On failure it shows either the server's message or
 * the generic load-error dialog. Both paths finish by hiding the progress bar.
 */
package com.torlanix.module.coupon.ui.point;

import com.torlanix.module.coupon.model.Coupon;
import com.torlanix.module.coupon.service.CouponManager;
import com.torlanix.module.coupon.service.ExchangeCouponException;

import dialog.DialogHelper;

import exchange.DialogButtonListener;
import exchange.ExchangeCompleteListener;
import exchange.ExchangeDialogListener;

import executor.ExchangeExecutor;

import app.vallelor.ValleLorPoint;

public class ExchangeResultHandler implements CouponPointExchangeHelper.ExchangeResultListener {

    public final CouponPointPresenter presenter;
    public final Coupon coupon;
    /**
     * Resolved through CouponManager.getScope to decide which usage flag the exchanged coupon
     * carries.
     */
    public final String exchangeType;

    public ExchangeResultHandler(CouponPointPresenter presenter, Coupon coupon, String exchangeType) {
        this.presenter = presenter;
        this.coupon = coupon;
        this.exchangeType = exchangeType;
    }

    /**
     * A null result skips the update and the executor but still hides the progress bar.
     */
    @Override public void onResult(ValleLorPoint result) {
        if (result != null) {
            coupon.pointCost = result.getSlaveId();

            // Only the Online and Offline scopes change the flags; any other scope leaves both
            // flags as they were.
            switch (CouponManager.getScope(exchangeType)) {
                case Online:
                    coupon.offlineFlag = false;
                    coupon.onlineFlag = true;
                    break;
                case Offline:
                    coupon.offlineFlag = true;
                    coupon.onlineFlag = false;
                    break;
            }

            // presenter.view must still be the attached activity here; it is null after the
            // screen's onDestroy.
            CouponPointExchangeListActivity listActivity
                = (CouponPointExchangeListActivity) presenter.view;

            Coupon outtakeCoupon = coupon;
            new ExchangeExecutor(
                listActivity,
                outtakeCoupon,
                new ExchangeCompleteListener(listActivity),
                new ExchangeDialogListener(listActivity, result.getDialogMessage(), outtakeCoupon)).execute();

        }
        ((CouponPointExchangeListActivity) presenter.view).hideProgress();
    }

    @Override public void onError(Throwable e) {
        // ExchangeCouponException carries a message to show as is; its dialog uses
        // DialogButtonListener code 2 rather than offering a reload.
        if (e instanceof ExchangeCouponException) {
            CouponPointExchangeListActivity listActivity = (CouponPointExchangeListActivity) presenter.view;
            DialogHelper.showMessageDialog(listActivity, ((ExchangeCouponException) e).errorMessage,
                new DialogButtonListener(listActivity, 2));
        } else {
            ((CouponPointExchangeListActivity) presenter.view).showLoadError();
        }
        ((CouponPointExchangeListActivity) presenter.view).hideProgress();
    }
}
