package mycouponholders;

import app.coupon.history.BaseViewHolder;
import app.garbevan.GiftTicketView;

/**
 * Row of the member's coupon list holding a gift ticket, which counts down to the gift's use start.
 */
public class CountdownViewHolder extends BaseViewHolder {

    public final GiftTicketView couponView;

    public CountdownViewHolder(GiftTicketView couponView) {
        super(couponView);
        this.couponView = couponView;
    }
}
