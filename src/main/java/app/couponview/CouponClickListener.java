package app.couponview;

import android.view.View;

/**
 * A click on a coupon page's state button: action 8 asks to exchange the page's coupon with
 * points, action 9 asks the member to log in first. Nothing happens while the page has no
 * listener.
 */
public class CouponClickListener implements View.OnClickListener {

    public final GiftCouponPageView page;

    public final int action;

    public CouponClickListener(GiftCouponPageView page, int action) {
        this.page = page;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        GiftCouponPageView.Listener listener = page.listener;
        if (listener == null) {
            return;
        }
        switch (action) {
            case 8:
                listener.onPointExchange(page.coupon);
                break;
            case 9:
                listener.onLoginRequired();
                break;
            default:
                break;
        }
    }
}
