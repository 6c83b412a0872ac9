package views;

import android.content.Context;
import android.view.View;

import com.torlanix.module.coupon.model.Coupon;

import app.coupon5.StringRes2;
import couponcallback.CouponActionListener;
import couponview.BaseCouponItemView;
import theme.ThemeManager;

/**
 * A coupon of the point exchange list that the member's points can buy: its cost on the exchange
 * button, which reports the tap to the exchange listener while coupons remain.
 */
public class CouponPointView extends BaseCouponItemView {

    public CouponActionListener onClickExchangeListener;

    public CouponPointView(Context context) {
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
        long cost = coupon.pointCost == null ? 0L : coupon.pointCost;
        actionButton.setVisibility(View.VISIBLE);
        ThemeManager.getInstance().applyButtonStyle(actionButton);
        actionButton.setText(getContext().getString(StringRes2.coupon_point_exchange_list_point_exchange, Long.toString(cost)));
        actionButton.setEnabled(coupon.remainCount > 0);
    }
}
