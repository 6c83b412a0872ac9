/*
 * One class filling several roles chosen by constructor: the single target field holds a tracker,
 * a gift coupon page view, a list of trim paths, an application context or a URL string. Each
 * method casts target to the type its role needs. A method may therefore only be called on an
 * instance built with the matching constructor; otherwise the cast fails, or a null target throws.
 * The class also offers a lazily built shared instance and a separate initializedInstance slot
 * that must be set before use.
 */
package app.repo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.net.Uri;
import android.text.Html;
import android.view.View;

import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;

import com.airbnb.lottie.animation.content.TrimPathContent;

import app.rx.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

import app.util.AddToCartState;

import app.coupon.res.CouponStrings;

import app.coupon.gift.GiftCouponPageView;
import app.coupon.gift.ViewBinder;

public class NyRepo implements
    TrackingSink, ViewBinder {
    /**
     * Its runtime type depends on the constructor used, and every method below reads it through a
     * cast.
     */
    public Object target;

    /** The sink the tracking calls go to: the tracker this was built from, else null. */
    public TrackingSink sink;

    public NyRepo(AnalyticsTracker target) {
        this.target = target;
        this.sink = target;
    }

    /**
     * Each tracking method forwards to target cast to TrackingSink, not to the sink field.
     */
    @Override
    public void trackScreen(String screenName) {
        ((TrackingSink) target).trackScreen(screenName);
    }

    @Override
    public void trackItem(String itemId, String itemName, Double itemPrice, String sku, String skuId, String skuName) {
        ((TrackingSink) target).trackItem(itemId, itemName, itemPrice, sku, skuId, skuName);
    }

    /**
     * Arguments are forwarded by position in the same order.
     */
    @Override
    public void trackPurchase(String itemName, String itemId, Double itemPrice, String shopId, String couponId) {
        ((TrackingSink) target).trackPurchase(itemName, itemId, itemPrice, shopId, couponId);
    }

    @Override
    public void trackEvent(String category, String action, String label) {
        ((TrackingSink) target).trackEvent(category, action, label);
    }

    @Override
    public void trackAction(String category, String action) {
        ((TrackingSink) target).trackAction(category, action);
    }

    @Override
    public void log(String message) {
        ((TrackingSink) target).log(message);
    }

    /**
     * Sets up the gift coupon page in a fixed sequence. The exchange button is disabled before it
     * is initialized, the notice item's body is rendered from an HTML string, and the loading
     * state is shown on the given view last.
     */
    @Override
    public void bind(View loadingView) {
        ((GiftCouponPageView) target).initHeader();

        ((GiftCouponPageView) target).initTitle();

        ((GiftCouponPageView) target).initPointInfo();

        ((GiftCouponPageView) target).setExchangeEnabled(false);

        ((GiftCouponPageView) target).initExchangeButton();

        ((GiftCouponPageView) target).initPeriod();

        ((GiftCouponPageView) target).initDescription();

        ((GiftCouponPageView) target).addNoticeItem(
            ((GiftCouponPageView) target).getContext().getString(CouponStrings.detail_item_title_notice),
            Html.fromHtml(((GiftCouponPageView) target).getContext()
                .getString(CouponStrings.detail_notice_pointexchagne)));

        ((GiftCouponPageView) target).initShopInfo();

        ((GiftCouponPageView) target).initBottomBar();

        ((GiftCouponPageView) target).showLoading(loadingView);
    }

    public static volatile NyRepo instance;

    /**
     * Double-checked locking: the volatile field is read once outside the lock and again inside
     * it, so concurrent first callers build at most one instance.
     */
    public static NyRepo getInstance() {
        NyRepo local = instance;
        if (local == null) {
            synchronized (NyRepo.class) {
                local = instance;
                if (local == null) {
                    local = new NyRepo(0);
                    // The shared instance's tracking calls go to the app's tracker.
                    local.sink = AnalyticsTracker.getInstance();
                    instance = local;
                }
            }
        }
        return local;
    }

    public static NyRepo initializedInstance;

    /**
     * Throws IllegalStateException until initializedInstance has been assigned; unlike
     * getInstance, it never creates one.
     */
    public static NyRepo requireInitializedInstance() {
        NyRepo local = initializedInstance;
        if (local == null) {
            throw new IllegalStateException("NyRepo is not init");
        }
        return local;
    }

    /**
     * Valid only on a mode 1 instance, whose target is the list.
     */
    public void addItem(TrimPathContent path) {
        ((List) target).add(path);
    }

    public void drawPathMeasures(Path canvas) {
        // Walks the list from last to first, skipping null or hidden paths. Start and end are
        // divided by 100 and offset by 360, so start 25, end 75 and offset 90 become 0.25, 0.75
        // and 0.25.
        for (int i = ((List) target).size() - 1; i >= 0; i--) {
            TrimPathContent path = (TrimPathContent) ((List) target).get(i);
            if (path != null && !path.isHidden()) {
                AddToCartState.applyTrimPath(canvas,
                    ((FloatKeyframeAnimation) path.getStart()).getFloatValue() / 100.0F,
                    ((FloatKeyframeAnimation) path.getEnd()).getFloatValue() / 100.0F,
                    ((FloatKeyframeAnimation) path.getOffset()).getFloatValue() / 360.0F);
            }
        }
    }

    public void openUrl(Context v) {
        // Needs an instance built from a URL string; startActivity throws
        // ActivityNotFoundException if no app handles the view intent.
        Uri uri = Uri.parse((String) target);
        v.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public NyRepo(GiftCouponPageView target) {
        this.target = target;
    }

    // Only mode 1 holds a list of trim paths; other modes leave the target unset.
    public NyRepo(int mode) {
        if (mode != 1) {
            return;
        }
        this.target = new ArrayList<>();
    }

    public NyRepo(Context context) {
        // The application context is kept rather than the one passed, so the instance does not
        // hold a shorter-lived context such as an Activity.
        this.target = context.getApplicationContext();
    }

    public NyRepo(String url) {
        this.target = url;
    }
}
