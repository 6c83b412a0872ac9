package app.api.mapper;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.torlanix.module.coupon.service.CouponManager;

import java.util.Objects;

import javax.inject.Provider;

import app.coupon.take.CouponCodeBoxView;
import coupon.mycoupon.CouponListLayout;

/**
 * Provider of the coupon screens' pieces; the kind picks what get builds from the two providers
 * it was given: 0 the coupon rules (CouponManager), 1 the coupon code box of an activity's coupon
 * list, 2 the coupon code box of a fragment's, 3 a fragment's coupon list layout with the coupon
 * analytics.
 */
public final class CheckSaleRepository implements Provider {
    public final Provider first;
    public final Provider second;
    public final int kind;

    public CheckSaleRepository(Provider first, Provider second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return new CouponManager();
            case 1: {
                Activity activity = (Activity) first.get();
                Objects.requireNonNull(activity);
                return new CouponCodeBoxView(activity);
            }
            case 2: {
                Fragment fragment = (Fragment) first.get();
                return new CouponCodeBoxView(fragment.requireContext());
            }
            default: {
                Fragment fragment = (Fragment) first.get();
                Context context = fragment.requireContext();
                CouponListLayout layout = new CouponListLayout(context);
                layout.setCouponAnalytics((CouponAnalytics) second.get());
                return layout;
            }
        }
    }
}
