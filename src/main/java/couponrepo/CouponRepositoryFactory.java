/*
 * Provides a new CouponRepository on each get() call. Each call pulls one value from each of the
 * five injected providers at that moment. Construction and create() take the same five providers
 * in the same order, and create() only forwards to the constructor. Nothing is cached between
 * calls, so what the repository shares with other holders depends only on what each provider
 * returns.
 */
package couponrepo;

import com.torlanix.module.coupon.service.CouponApiHandler;
import com.torlanix.module.coupon.service.CouponManager;

import javax.inject.Provider;

import app.api.mapper.CouponRepository;
import app.cytero.CyteRoPreferences;
import app.dispatch.SharedPrefsStore;

/**
 * Provider of a new coupon repository on every get, from the coupon rules, the member's stored
 * login data, an API handler, the shop id and the coupon preferences its providers give.
 */
public final class CouponRepositoryFactory implements Provider<CouponRepository> {
    /**
     * Each provider is asked once per get(), so whether two repositories share a manager, store or
     * handler is decided by these providers.
     */
    public final Provider<CouponManager> couponManagerProvider;
    public final Provider<SharedPrefsStore> prefsStoreProvider;
    public final Provider<CouponApiHandler> apiHandlerProvider;
    public final Provider<Integer> shopIdProvider;
    public final Provider<CyteRoPreferences> preferencesProvider;

    public CouponRepositoryFactory(
            Provider<CouponManager> couponManagerProvider,
            Provider<SharedPrefsStore> prefsStoreProvider,
            Provider<CouponApiHandler> apiHandlerProvider,
            Provider<Integer> shopIdProvider,
            Provider<CyteRoPreferences> preferencesProvider) {
        this.couponManagerProvider = couponManagerProvider;
        this.prefsStoreProvider = prefsStoreProvider;
        this.apiHandlerProvider = apiHandlerProvider;
        this.shopIdProvider = shopIdProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static CouponRepositoryFactory create(
            Provider<CouponManager> couponManagerProvider,
            Provider<SharedPrefsStore> prefsStoreProvider,
            Provider<CouponApiHandler> apiHandlerProvider,
            Provider<Integer> shopIdProvider,
            Provider<CyteRoPreferences> preferencesProvider) {
        // This gives the same result as the constructor, with the same argument order. Each call
        // builds a separate factory.
        return new CouponRepositoryFactory(couponManagerProvider, prefsStoreProvider, apiHandlerProvider,
                shopIdProvider, preferencesProvider);
    }

    @Override
    public CouponRepository get() {
        // The repository takes its arguments in a different order from this factory: preferences
        // come second and the shared-prefs store comes last. Keep this order in step with the
        // repository's constructor.
        return new CouponRepository(
                couponManagerProvider.get(),
                preferencesProvider.get(),
                apiHandlerProvider.get(),
                shopIdProvider.get(),
                prefsStoreProvider.get());
    }
}
