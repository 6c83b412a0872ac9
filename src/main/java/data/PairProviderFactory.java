package data;

import com.torlanix.module.coupon.ui.point.CouponPointExchangeHelper;

import javax.inject.Provider;

import app.api.mapper.CouponRepository;
import rx.CompositeDisposableHelper;

/**
 * Factory of an object made from two provided ones; id names the kind, of which the point exchange
 * screen uses 4: its exchange helper, from the coupon repository and the screen's disposables.
 */
public final class PairProviderFactory implements Provider {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final int id;

    public PairProviderFactory(Provider firstProvider, Provider secondProvider, int id) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.id = id;
    }

    @Override
    public Object get() {
        return new CouponPointExchangeHelper(
            (CouponRepository) firstProvider.get(),
            (CompositeDisposableHelper) secondProvider.get());
    }
}
