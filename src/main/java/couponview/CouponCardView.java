package couponview;

import android.content.Context;
import android.view.View;

import com.torlanix.module.coupon.model.Coupon;

import app.api.mapper.CouponAnalytics;
import app.coupon5.StringRes2;
import coupon.list.CouponListView;
import theme.ThemeManager;

/**
 * A coupon of the list that the member can collect: its take period and a collect button that asks
 * the list's presenter to collect it.
 */
public class CouponCardView extends BaseCouponItemView {

    /** The analytics event of a tap on the collect button. */
    public static final String EVENT_COLLECT = "coupon_list_collect";

    public CouponListView presenter;
    public CouponAnalytics couponAnalytics;

    public CouponCardView(Context context) {
        super(context);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coupon == null || presenter == null) {
                    return;
                }
                if (couponAnalytics != null) {
                    couponAnalytics.handleEvent(EVENT_COLLECT);
                }
                presenter.showCoupon(coupon);
            }
        });
    }

    public void setPresenter(CouponListView presenter) {
        this.presenter = presenter;
    }

    public void setCouponAnalytics(CouponAnalytics couponAnalytics) {
        this.couponAnalytics = couponAnalytics;
    }

    /**
     * While [isEnabled] (the collect request runs) the button is disabled and says so; [isSelected]
     * marks the card selected.
     */
    public void bindSelectableCoupon(Coupon coupon, boolean isEnabled, boolean isSelected) {
        bind(coupon);
        showPeriod(coupon.collectStartDate, coupon.collectEndDate);
        actionButton.setVisibility(View.VISIBLE);
        ThemeManager.getInstance().applyButtonStyle(actionButton);
        actionButton.setEnabled(!isEnabled);
        actionButton.setText(isEnabled ? StringRes2.coupon_card_collecting : StringRes2.coupon_card_collect);
        setSelected(isSelected);
    }
}
