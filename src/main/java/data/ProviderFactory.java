package data;

import android.content.Context;

import com.torlanix.module.coupon.service.CouponApiHandler;
import com.torlanix.module.coupon.ui.point.CouponPointExchangeAdapter;
import com.torlanix.module.coupon.ui.point.CouponPointExchangeHelper;
import com.torlanix.module.coupon.ui.point.CouponPointPresenter;

import javax.inject.Provider;

/**
 * The point exchange screen's factories, told apart by id: 3 builds the list's adapter for the
 * context its provider gives, 4 the presenter for the exchange helper its provider gives, and
 * {@link #create} (id 0) a coupon API handler for the app key its provider gives. Every get builds
 * a new object.
 */
public final class ProviderFactory implements Provider {
    public final Provider dependencyProvider;
    public final int id;

    public ProviderFactory(Provider dependencyProvider, int id) {
        this.dependencyProvider = dependencyProvider;
        this.id = id;
    }

    /** The factory of coupon API handlers for the app key that appKeyProvider gives. */
    public static ProviderFactory create(Provider<String> appKeyProvider) {
        return new ProviderFactory(appKeyProvider, 0);
    }

    @Override
    public Object get() {
        switch (id) {
            case 3:
                return new CouponPointExchangeAdapter((Context) dependencyProvider.get());
            case 4:
                return new CouponPointPresenter((CouponPointExchangeHelper) dependencyProvider.get());
            default:
                return new CouponApiHandler((String) dependencyProvider.get());
        }
    }
}
