/*
 * Retries after a load error by calling the layout's presenter onResume, so the presenter must be
 * set before a click.
 */
package coupon.mycoupon;

import android.view.View;

public class ErrorRetryClickListener implements View.OnClickListener {
    public final CouponListLayout view;

    public ErrorRetryClickListener(CouponListLayout view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.view.presenter.onResume();
    }
}
