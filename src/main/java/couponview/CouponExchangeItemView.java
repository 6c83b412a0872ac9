package couponview;

import android.content.Context;
import android.view.View;

import com.torlanix.module.coupon.model.Coupon;

import app.coupon5.StringRes2;
import couponcallback.CouponActionListener;
import theme.ThemeManager;

/**
 * A percent-discount coupon of the list with its take button: the button reports the tap to the
 * exchange listener, and is disabled while the coupon is being collected or once it is collected.
 */
public class CouponExchangeItemView extends BaseCouponItemView {

    public CouponActionListener onClickExchangeListener;

    public CouponExchangeItemView(Context context) {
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

    public void bindExchangeCoupon(Coupon coupon, boolean isCollecting, boolean isCollected) {
        bind(coupon);
        showPeriod(coupon.collectStartDate, coupon.collectEndDate);
        actionButton.setVisibility(View.VISIBLE);
        ThemeManager.getInstance().applyButtonStyle(actionButton);
        actionButton.setEnabled(!isCollecting && !isCollected);
        if (isCollected) {
            actionButton.setText(StringRes2.coupon_card_collected);
        } else if (isCollecting) {
            actionButton.setText(StringRes2.coupon_card_collecting);
        } else {
            actionButton.setText(StringRes2.coupon_card_collect);
        }
    }
}
