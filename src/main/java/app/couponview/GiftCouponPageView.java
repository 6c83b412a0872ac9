package app.couponview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.data.model.brivanor.TotalBalancePointData;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.module.coupon.model.Coupon;
import com.torlanix.module.coupon.service.CouponManager;

import java.math.BigDecimal;

import app.couponres.CouponStringRes;
import app.cytero.CyteRoUtils;
import app.util2.ImageLoader;
import datetime.DateFormatter;

/**
 * The detail page of one coupon: picture, title, discount, valid period, description, usage
 * limit, applicable range, notice and usage info, then the state sections (collect, use, invalid,
 * exchange with points). A ViewBinder fills the sections and decides which state shows.
 */
public class GiftCouponPageView extends LinearLayout {

    /**
     * What the page's state buttons ask the screen for.
     */
    public interface Listener {

        void onPointExchange(Coupon coupon);

        void onLoginRequired();
    }

    public Coupon coupon;

    /** The member's point balance, for the point exchange form. */
    public TotalBalancePointData pointInfo;

    public Listener listener;

    public final ImageView imageView;
    public final TextView titleView;
    public final TextView discountView;
    public final TextView periodView;
    public final TextView descriptionView;
    public final TextView usageLimitView;
    public final TextView applicableRangeView;
    public final TextView noticeView;
    public final TextView usageInfoView;

    /** The state sections; only the one the binder picks is visible. */
    public final TextView collectLayout;
    public final TextView useLayout;
    public final TextView invalidLayout;
    public View pointExchangeLayout;
    public Button pointExchangeButton;

    /** The screen the page is shown in, for the routes it opens. */
    public Context getHost() {
        return getContext();
    }

    /**
     * Exchanges the coupon for points, to be used where {@code scope} says (online or in store):
     * the scope is kept on the coupon and the exchange goes to the listener.
     */
    public void exchangeCoupon(CouponManager.CouponScope scope) {
        coupon.couponStatusType = scope;
        if (listener != null) {
            listener.onPointExchange(coupon);
        }
    }

    public GiftCouponPageView(Context context, Coupon coupon, TotalBalancePointData pointInfo) {
        super(context);
        this.coupon = coupon;
        this.pointInfo = pointInfo;
        setOrientation(VERTICAL);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        titleView = addSection();
        discountView = addSection();
        periodView = addSection();
        descriptionView = addSection();
        usageLimitView = addSection();
        applicableRangeView = addSection();
        noticeView = addSection();
        usageInfoView = addSection();
        collectLayout = addSection();
        useLayout = addSection();
        invalidLayout = addSection();
    }

    private TextView addSection() {
        TextView view = new TextView(getContext());
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    private static String format(TorlanixDate date) {
        return date == null ? "" : new DateFormatter(date).toString();
    }

    /**
     * A new, not yet attached section holding the point exchange button.
     */
    public View getGiftCouponViewForPointExchange() {
        FrameLayout layout = new FrameLayout(getContext());
        Button button = new Button(getContext());
        layout.addView(button, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layout;
    }

    /**
     * Puts the given exchange section (from getGiftCouponViewForPointExchange) at the end of the
     * page, hidden until the binder shows it.
     */
    public void setupPointExchangeView(View exchangeView) {
        if (pointExchangeLayout != null) {
            removeView(pointExchangeLayout);
        }
        pointExchangeLayout = exchangeView;
        pointExchangeButton = (Button) ((ViewGroup) exchangeView).getChildAt(0);
        exchangeView.setVisibility(GONE);
        addView(exchangeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the invalid section when no coupon is left, else the use section once collected, else
     * the collect section.
     */
    public void setupCollectState(boolean collected) {
        boolean soldOut = coupon.remainCount <= 0;
        collectLayout.setText(getContext().getString(CouponStringRes.btn_coupon_take));
        useLayout.setText(getContext().getString(CouponStringRes.coupon_using));
        invalidLayout.setText(getContext().getString(CouponStringRes.coupon_already_out_of_ticket));
        invalidLayout.setVisibility(soldOut ? VISIBLE : GONE);
        useLayout.setVisibility(!soldOut && collected ? VISIBLE : GONE);
        collectLayout.setVisibility(!soldOut && !collected ? VISIBLE : GONE);
    }

    public void setupImage() {
        ImageLoader.getInstance(getContext()).load(coupon.imageUrl, imageView);
    }

    public void setupTitle() {
        show(titleView, coupon.couponName);
    }

    public void setupDiscount() {
        show(discountView, CyteRoUtils.getDiscountText(getContext(), coupon));
    }

    /**
     * The use period, and before it the collect period when asked for.
     */
    public void setupValidPeriod(boolean withCollectPeriod) {
        StringBuilder text = new StringBuilder();
        if (withCollectPeriod) {
            text.append(getContext().getString(CouponStringRes.coupon_list_item_take_end_time))
                    .append(' ').append(format(coupon.collectStartDate))
                    .append(" - ").append(format(coupon.collectEndDate)).append('\n');
        }
        text.append(getContext().getString(CouponStringRes.coupon_list_item_use_end_time))
                .append(' ').append(format(coupon.useStartDate))
                .append(" - ").append(format(coupon.useEndDate));
        show(periodView, text);
    }

    public void setupDescription() {
        show(descriptionView, coupon.description);
    }

    /**
     * How many coupons one member may collect; no limit reads as unlimited.
     */
    public void setupUsageLimit() {
        show(usageLimitView, coupon.limitPerPerson > 0
                ? getContext().getString(CouponStringRes.coupon_total_count, String.valueOf(coupon.limitPerPerson))
                : getContext().getString(CouponStringRes.coupon_type_unlimited));
    }

    /**
     * Store coupons name the stores they are used at; online-only coupons show no range.
     */
    public void setupApplicableRange() {
        show(applicableRangeView, coupon.isOffline()
                ? getContext().getString(CouponStringRes.coupon_branch_store)
                : null);
    }

    public void setupNotice() {
        String rule = coupon.rule;
        show(noticeView, rule == null || rule.isEmpty()
                ? null
                : getContext().getString(CouponStringRes.detail_item_title_notice) + "\n" + rule);
    }

    /**
     * The highest discount the coupon gives, when it has a limit.
     */
    public void setupUsageInfo() {
        show(usageInfoView, coupon.getCyteRoMaxDiscountLimit().compareTo(BigDecimal.ZERO) > 0
                ? CyteRoUtils.getMaxDiscountText(getContext(), coupon)
                : null);
    }

    /**
     * Shows the bound page as the only content of the given container.
     */
    public void finishBind(View inflatedView) {
        ViewGroup container = (ViewGroup) inflatedView;
        if (getParent() != container) {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            container.removeAllViews();
            container.addView(this);
        }
    }
}
