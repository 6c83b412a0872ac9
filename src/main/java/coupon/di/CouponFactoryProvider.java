/*
 * A javax.inject Provider whose kind field selects what get builds. Kind 0 returns a new
 * CouponDataSource, and any other kind returns a new CouponPresenterImpl. Every call creates a new
 * instance.
 */
package coupon.di;

import infoadapter.CouponDataSource;
import couponpresenter.CouponPresenterImpl;

import java.util.Objects;

import javax.inject.Provider;

public final class CouponFactoryProvider implements Provider {
    public final int kind;
    public final CouponModule module;

    public CouponFactoryProvider(CouponModule module, int kind) {
        this.kind = kind;
        // Every kind falls through to storing the module, so the switch does not change which
        // fields are set.
        switch (kind) {
            case 1:
            default:
                this.module = module;
                break;
        }
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // The module is only checked for null and is not passed to the object being built.
                Objects.requireNonNull(module);
                return new CouponDataSource();
            default:
                Objects.requireNonNull(module);
                return new CouponPresenterImpl();
        }
    }
}
