package views;

import android.content.Context;
import android.view.View;

import com.torlanix.module.coupon.model.Coupon;

import app.coupon5.StringRes2;

/**
 * A coupon the member has already exchanged points for: its use period and a disabled
 * "exchanged" button.
 */
public class CouponExchangedView extends CouponDetailFragment {

    public CouponExchangedView(Context context) {
        super(context);
    }

    @Override
    public void bindCoupon(Coupon coupon) {
        bind(coupon);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setEnabled(false);
        actionButton.setText(StringRes2.coupon_card_exchanged);
    }
}
