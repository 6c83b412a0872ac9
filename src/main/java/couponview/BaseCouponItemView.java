/*
 * Builds a coupon card in code as a RecyclerView item: a vertical column of tag, title, period and
 * info lines, plus an action button that starts hidden. bind fills the views from the Coupon and
 * then calls showPeriod, which shows either a date range or a countdown; subclasses reuse the
 * public views and may call showPeriod again with other dates. With a countdown manager set and an
 * end within a day, the card registers itself weakly with the manager, which then drives
 * updateCountdown. It unregisters on each rebind and once the target time passes.
 * setCountdownManager has to come before bind for a countdown to start.
 */
package couponview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.module.coupon.model.Coupon;
import com.torlanix.module.coupon.service.CouponManager;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Locale;

import app.coupon5.ColorRes;
import app.coupon5.StringRes2;
import app.cytero.CyteRoUtils;
import app.util.DateTimeUtils;
import countdown.CountdownListener;
import countdown.CountdownManager;
import couponcallback.CouponClickCallback;
import couponinfo.CouponInfoBuilder;
import couponlist.CouponItemView;
import theme.ThemeManager;
import ui.DensityUtils;

/**
 * A card of the coupon list: the coupon's tag, title, use period and spend line, with an action
 * button that the kinds of card show as they need. A tap on the card goes to the card's coupon
 * listener. With a countdown manager set, a period that ends within a day counts down instead.
 */
public class BaseCouponItemView extends CardView implements CouponItemView, CountdownListener {

    /**
     * This holds the coupon last bound. It stays null until bind, and the click handler ignores
     * taps until then.
     */
    public Coupon coupon;
    public final TextView tagView;
    public final TextView titleView;
    public final TextView periodView;
    public final TextView infoView;
    /**
     * The button is hidden here; each kind of card that needs it makes it visible and sets its
     * text and click handling.
     */
    public final Button actionButton;

    public CouponClickCallback onClickCouponListener;
    /**
     * While this is null every period shows as a date range. showPeriod reads it when it runs, so
     * it must be set before binding.
     */
    public CountdownManager countdownManager;

    /** The time the period line counts down to, while it counts down. */
    public long countdownTarget;

    /** The manager holds the card weakly; the same reference registers and unregisters. */
    private final WeakReference<CountdownListener> selfRef = new WeakReference<CountdownListener>(this);

    public BaseCouponItemView(Context context) {
        super(context);
        // Padding, margins, radius and elevation are given in dp and converted to pixels for this
        // screen's density.
        int padding = DensityUtils.dpToPx(12f, getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        tagView = new TextView(context);
        titleView = new TextView(context);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        periodView = new TextView(context);
        infoView = new TextView(context);
        actionButton = new Button(context);
        actionButton.setVisibility(View.GONE);

        content.addView(tagView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        content.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        content.addView(periodView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        content.addView(infoView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.END;
        content.addView(actionButton, buttonParams);
        addView(content);

        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        int margin = DensityUtils.dpToPx(8f, getResources().getDisplayMetrics());
        // Cards get half a margin above and below because RecyclerView does not collapse margins.
        // Two neighbouring cards therefore sit 8dp apart, the same as the side margins.
        params.setMargins(margin, margin / 2, margin, margin / 2);
        setLayoutParams(params);
        setRadius(DensityUtils.dpToPx(5f, getResources().getDisplayMetrics()));
        setCardElevation(DensityUtils.dpToPx(1f, getResources().getDisplayMetrics()));
        setCardBackgroundColor(ContextCompat.getColor(context, ColorRes.cms_color_white));

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A card tapped before its first bind, or with no listener set, does nothing.
                if (onClickCouponListener != null && coupon != null) {
                    onClickCouponListener.onCouponClick(coupon);
                }
            }
        });
    }

    /** Shows [coupon] on the card. */
    public void bindCoupon(Coupon coupon) {
        bind(coupon);
    }

    @Override
    public void bind(@NonNull Coupon coupon) {
        this.coupon = coupon;
        tagView.setText(CouponManager.getTagText(getContext(), coupon));
        ThemeManager.getInstance().applyTagStyle(tagView);
        titleView.setText(coupon.displayText);

        // The info line is hidden when the builder returns an empty string, so an empty row takes
        // no space.
        String info = new CouponInfoBuilder(getContext()).build(coupon);
        infoView.setText(info);
        infoView.setVisibility(info.isEmpty() ? View.GONE : View.VISIBLE);

        // This runs after the texts are set, so a subclass that calls showPeriod again with
        // collect dates replaces this use period.
        showPeriod(coupon.useStartDate, coupon.useEndDate);
    }

    /**
     * The period line: a countdown to [end] when it is within a day and a manager is set, else the
     * two dates.
     */
    public void showPeriod(TorlanixDate start, TorlanixDate end) {
        // Unregistering first stops a recycled card, rebound to another coupon, from counting down
        // the old one. The same selfRef is passed each time so the manager can match it.
        if (countdownManager != null) {
            countdownManager.unregister(selfRef);
        }
        // A missing end date becomes 0 for the within-a-day check. In the range branch a missing
        // date shows as an empty side of the "~".
        long endTime = end != null ? end.getTimeLong() : 0L;
        if (countdownManager != null && DateTimeUtils.isWithinDays(endTime, 1)) {
            countdownTarget = endTime;
            countdownManager.register(selfRef);
            // This draws the remaining time at once rather than waiting for the manager's first
            // tick.
            updateCountdown(System.currentTimeMillis());
            periodView.setTextColor(ContextCompat.getColor(getContext(), ColorRes.cms_color_regularRed));
        } else {
            String from = start != null ? CyteRoUtils.formatDate(getContext(), new Date(start.getTimeLong())) : "";
            String to = end != null ? CyteRoUtils.formatDate(getContext(), new Date(endTime)) : "";
            periodView.setText(from + " ~ " + to);
            periodView.setTextColor(ContextCompat.getColor(getContext(), ColorRes.cms_color_black_40));
        }
    }

    @Override
    public void updateCountdown(long currentTime) {
        // The milliseconds left are floored at zero and turned into whole seconds. For example,
        // 3,725,000 ms gives 3725 s, which prints as 01 : 02 : 05.
        long left = Math.max(0L, countdownTarget - currentTime) / 1000;
        String time = String.format(Locale.getDefault(), "%02d : %02d : %02d", left / 3600, (left / 60) % 60, left % 60);
        periodView.setText(String.format(getContext().getString(StringRes2.gift_item_use_countdown), time));
        // Once the time is reached the card stops listening; the zeros stay until the next bind.
        if (countdownTarget < currentTime && countdownManager != null) {
            countdownManager.unregister(selfRef);
        }
    }

    /**
     * This only takes effect at the next bind or showPeriod; a card already showing dates does not
     * start counting.
     */
    public void setCountdownManager(CountdownManager countdownManager) {
        this.countdownManager = countdownManager;
    }

    @Override
    public void setOnClickCouponListener(@NonNull CouponClickCallback listener) {
        this.onClickCouponListener = listener;
    }
}
