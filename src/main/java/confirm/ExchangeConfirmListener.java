package confirm;

import android.content.DialogInterface;

import com.torlanix.module.coupon.model.Coupon;
import com.torlanix.module.coupon.service.CouponManager;
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;

/**
 * The OK button of the point exchange confirmation: has the screen's presenter exchange the
 * member's points for the coupon, to be used where couponScope says.
 */
public class ExchangeConfirmListener implements DialogInterface.OnClickListener {

    public final CouponPointExchangeListActivity activity;
    public final Coupon coupon;
    public final CouponManager.CouponScope couponScope;

    public ExchangeConfirmListener(CouponPointExchangeListActivity activity, Coupon coupon,
                                   CouponManager.CouponScope couponScope) {
        this.activity = activity;
        this.coupon = coupon;
        this.couponScope = couponScope;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.exchangeCoupon(coupon, couponScope);
    }
}
