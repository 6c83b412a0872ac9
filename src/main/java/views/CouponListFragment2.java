package views;

import android.content.Context;
import android.view.View;

import com.torlanix.module.coupon.model.Coupon;

import app.coupon5.StringRes2;
import couponcallback.CouponActionListener;
import couponview.BaseCouponItemView;
import theme.ThemeManager;

/**
 * A coupon the member got with points and has not used: its use period, counting down once it
 * ends within a day, and a use button that reports the tap to the exchange listener.
 */
public class CouponListFragment2 extends BaseCouponItemView {

    public CouponActionListener onClickExchangeListener;

    public CouponListFragment2(Context context) {
        super(context);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coupon != null && onClickExchangeListener != null) {
                    onClickExchangeListener.onCouponAction(coupon);
                }
            }
        });
    }

    public void setOnClickExchangeListener(CouponActionListener listener) {
        this.onClickExchangeListener = listener;
    }

    @Override
    public void bindCoupon(Coupon coupon) {
        bind(coupon);
        actionButton.setVisibility(View.VISIBLE);
        ThemeManager.getInstance().applyButtonStyle(actionButton);
        actionButton.setText(StringRes2.coupon_card_use);
    }
}
