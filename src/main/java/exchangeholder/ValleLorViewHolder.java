package exchangeholder;

import app.coupon.history.BaseViewHolder;
import couponview.CouponExchangeItemView;

/**
 * Row of the coupon list holding a percent-discount coupon card with its take button.
 */
public class ValleLorViewHolder extends BaseViewHolder {

    public final CouponExchangeItemView exchangeView;

    public ValleLorViewHolder(CouponExchangeItemView exchangeView) {
        super(exchangeView);
        this.exchangeView = exchangeView;
    }
}
