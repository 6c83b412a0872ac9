/*
 * Holds one untyped value and acts on it as whatever type the calling method needs: a resource
 * provider, a coupon view binder, a point animatable of Lottie keyframes, or a single-touch motion
 * reader. Each method casts the value on every call, so a method used with the wrong kind of value
 * throws a ClassCastException; callers must pair each method with the constructor that stored the
 * matching value. The lazily built shared instance starts in mode 0, so it holds null until
 * setStateBridge fills it. getProviderAppContext and getResources ignore the value and read a
 * global holder instead.
 */
package app.animation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.airbnb.lottie.model.animatable.AnimatableValue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.couponres.CouponColorRes;
import app.couponres.CouponDrawableRes;
import app.couponres.CouponStringRes;

import app.dispatch.AppContextHolder;
import app.dispatch.AppStateBridge;
import app.dispatch.SharedPrefsStore;
import app.dispatch.StateHolder;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;

import theme.ThemeManager;

import app.couponview.ViewBinder;
import app.couponview.CouponClickListener;
import app.couponview.GiftCouponPageView;

import com.torlanix.module.coupon.model.Coupon;

/**
 * Wraps a single value: a resource provider, a gift coupon page, a keyframe list or a motion event.
 */
public class ValueWrapper implements ResourceProvider, AnimatableValue, ViewBinder {

    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * object.
     */
    public volatile static ValueWrapper instance;

    public static ValueWrapper fallbackInstance;

    /**
     * The runtime type of this value decides which methods work; a value of the wrong type makes
     * the cast in a method throw.
     */
    public Object value;

    /**
     * Set by NyApp at start, on the shared instance: the app state becomes the wrapped value, so the
     * resource methods below delegate to it.
     */
    public void setStateBridge(AppStateBridge stateBridge) {
        this.value = stateBridge;
    }

    public AppStateBridge getStateBridge() {
        // Returns null instead of throwing when the value is something else, such as a keyframe
        // list or a motion event.
        return value instanceof AppStateBridge ? (AppStateBridge) value : null;
    }

    public ValueWrapper(GiftCouponPageView value) {
        this.value = value;
    }

    public static ValueWrapper getInstance() {
        // The first check skips the lock once the instance exists; the second stops two threads
        // that both saw null from each building one.
        if (instance == null) {
            synchronized (ValueWrapper.class) {
                if (instance == null) {
                    // Mode 0 is neither 2 nor 4, so the shared instance starts with a null value.
                    instance = new ValueWrapper(0);
                }
            }
        }
        return instance;
    }

    /** The application context, whatever value this wraps. */
    public Context getProviderAppContext() {
        return AppContextHolder.getAppContext();
    }

    /** The app's resources, whatever value this wraps. */
    public Resources getResources() {
        return AppContextHolder.getResources();
    }

    @Override
    public Resources getResources2() {
        // Delegates to the wrapped value, which must be a ResourceProvider; while the value is
        // still null this throws a NullPointerException.
        return ((ResourceProvider) value).getResources2();
    }

    @Override
    public Drawable getDrawable() {
        return ((ResourceProvider) value).getDrawable();
    }

    @Override
    public Context getContext() {
        return ((ResourceProvider) value).getContext();
    }

    @Override
    public void bindCouponView(View inflatedView) {
        // Runs the page's setup steps in a fixed order, then applies the point exchange state
        // before the page finishes binding the inflated view.
        View giftCouponViewForPointExchange = ((GiftCouponPageView) value).getGiftCouponViewForPointExchange();
        ((GiftCouponPageView) value).setupPointExchangeView(giftCouponViewForPointExchange);
        ((GiftCouponPageView) value).setupCollectState(false);
        ((GiftCouponPageView) value).setupImage();
        ((GiftCouponPageView) value).setupTitle();
        ((GiftCouponPageView) value).setupDiscount();
        ((GiftCouponPageView) value).setupValidPeriod(false);
        ((GiftCouponPageView) value).setupDescription();
        ((GiftCouponPageView) value).setupUsageLimit();
        ((GiftCouponPageView) value).setupApplicableRange();
        ((GiftCouponPageView) value).setupNotice();
        ((GiftCouponPageView) value).setupUsageInfo();

        // Point exchange mode: only the exchange layout stays visible
        GiftCouponPageView page = (GiftCouponPageView) value;
        page.collectLayout.setVisibility(View.GONE);
        page.useLayout.setVisibility(View.GONE);
        page.invalidLayout.setVisibility(View.GONE);
        page.pointExchangeLayout.setVisibility(View.VISIBLE);

        // Sets the button to one of four states: a login prompt when logged out; disabled when
        // points are short; enabled when the coupon can be exchanged; disabled with a redeemed
        // label when none are left or collection has closed.
        if (SharedPrefsStore.isLoggedIn()) {
            Coupon coupon = page.coupon;
            // The coupon can be exchanged only while some remain and the collect end time, in
            // epoch milliseconds, has not passed.
            if (coupon.remainCount > 0 && coupon.collectEndDate.getTimeLong() >= new Date().getTime()) {
                // Compares the point cost with the total balance as a double. For example, a cost
                // of 500 with a balance of 499.5 takes the disabled branch, while a balance of 500
                // enables the button.
                if (page.coupon.pointCost > page.pointInfo.getTotalBalancePoint().doubleValue()) {
                    // Not enough points
                    page.pointExchangeButton.setText(page.getContext()
                            .getString(CouponStringRes.coupon_point_exchange_list_point_exchange, Integer.toString((int) (long) page.coupon.pointCost)));
                    page.pointExchangeButton.setTextColor(page.getContext().getResources().getColor(CouponColorRes.cms_color_white));
                    page.pointExchangeButton.setBackgroundResource(CouponDrawableRes.coupon_invalid_btn_bg);
                    page.pointExchangeButton.setEnabled(false);
                } else {
                    page.pointExchangeButton.setText(page.getContext()
                            .getString(CouponStringRes.coupon_point_exchange_list_point_exchange, Integer.toString((int) (long) page.coupon.pointCost)));
                    page.pointExchangeButton.setBackgroundResource(CouponDrawableRes.coupon_common_button_bg);
                    // Only the enabled and logged-out buttons get theme colors; the disabled
                    // states use fixed white text on the invalid background.
                    ThemeManager.getInstance().applyButtonColor(page.pointExchangeButton);
                    page.pointExchangeButton.setEnabled(true);
                    page.pointExchangeButton.setOnClickListener(new CouponClickListener(page, 8));
                }
            } else {
                page.pointExchangeButton.setText(page.getContext().getString(CouponStringRes.all_coupon_redeemed));
                page.pointExchangeButton.setTextColor(page.getContext().getResources().getColor(CouponColorRes.cms_color_white));
                page.pointExchangeButton.setBackgroundResource(CouponDrawableRes.coupon_invalid_btn_bg);
                page.pointExchangeButton.setEnabled(false);
            }
        } else {
            page.pointExchangeButton.setText(page.getContext().getString(CouponStringRes.login_to_view_details));
            ThemeManager.getInstance().applyButtonColor(page.pointExchangeButton);
            page.pointExchangeButton.setOnClickListener(new CouponClickListener(page, 9));
        }
        ((GiftCouponPageView) value).finishBind(inflatedView);
    }

    @Override
    public String getString2() {
        return ((ResourceProvider) value).getString2();
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        // Chooses by the first keyframe only: if it is static, the result is a
        // PointKeyframeAnimation, otherwise a PathKeyframeAnimation. An empty list throws an
        // IndexOutOfBoundsException here.
        if (((Keyframe) ((List) value).get(0)).isStatic()) {
            return (BaseKeyframeAnimation<PointF, PointF>) (BaseKeyframeAnimation) new PointKeyframeAnimation((List) value);
        }
        return new PathKeyframeAnimation((List) value);
    }

    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        return (List) value;
    }

    @Override
    public boolean isStatic() {
        // An empty list returns false, because the size check short-circuits before get(0) runs.
        return ((List) value).size() == 1 && ((Keyframe) ((List) value).get(0)).isStatic();
    }

    public float getX() {
        return ((MotionEvent) value).getX();
    }

    /**
     * Indexes above 0 throw. Index 0 and negative indexes pass the check and read the first
     * pointer's coordinate.
     */
    public float getX(int pointerIndex) {
        checkPointerIndex(pointerIndex);
        return getX();
    }

    public float getY() {
        return ((MotionEvent) value).getY();
    }

    public float getY(int pointerIndex) {
        checkPointerIndex(pointerIndex);
        return getY();
    }

    public void checkPointerIndex(int pointerIndex) {
        if (pointerIndex > 0) {
            throw new IllegalArgumentException("Invalid pointer index for Donut/Cupcake");
        }
    }

    public ValueWrapper(MotionEvent value) {
        this.value = value;
    }

    public ValueWrapper(int mode) {
        // Mode 2 wraps a new empty ArrayList and mode 4 a new StateHolder; any other mode leaves
        // the value null.
        if (mode != 2) {
            if (mode != 4) {
                return;
            }
            value = new StateHolder();
            return;
        }
        value = new ArrayList<>();
    }

    public ValueWrapper(List value) {
        this.value = value;
    }
}
