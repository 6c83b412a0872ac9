package giftticketholder;

import app.coupon.history.BaseViewHolder;
import app.garbevan.GiftTicketView;

/**
 * Row of the coupon list holding a gift ticket card, which counts down to the gift's use start.
 */
public class CountdownViewHolder extends BaseViewHolder {

    public final GiftTicketView giftTicketView;

    public CountdownViewHolder(GiftTicketView giftTicketView) {
        super(giftTicketView);
        this.giftTicketView = giftTicketView;
    }
}
