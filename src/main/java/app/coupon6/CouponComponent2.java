/*
 * Wires the dependency graph for the coupon screens. The constructor builds app-wide providers
 * from an ApiModule. Each is wrapped in DoubleCheck, so it builds its object on the first get and
 * returns that same instance afterwards. ActivityComponent and FragmentComponent reuse these
 * shared providers and add per-screen ones built from the activity or fragment. Each call to their
 * createCouponArgs assembles a fresh CouponRepository on top of the shared singletons.
 */
package app.coupon6;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.api.mapper.BoardAndNununiCombiner;
import app.api.mapper.CheckSaleRepository;
import app.api.mapper.CouponAnalytics;
import app.api.mapper.CouponPreferences;
import app.api.mapper.CouponRepository;
import app.api.mapper.EventReceiver;
import app.api.mapper.SalePageBundle;
import app.api.mapper.SalePageQueryErrorConsumer;
import app.coupon.exchangeentry.ValleLorEntryView;
import app.coupon.take.CouponListModel;
import app.dispatch.RemoveAddressBookCoroutine;
import app.dispatch.SharedPrefsStore;
import rx.CompositeDisposableHelper;
import app.cytero.CyteRoPreferences;
import app.locale.UserSession;
import com.torlanix.module.coupon.service.CouponApiHandler;
import com.torlanix.module.coupon.service.CouponManager;
import com.torlanix.module.coupon.ui.CouponType;
import com.torlanix.module.coupon.ui.list.CouponListView;
import com.torlanix.module.coupon.ui.list.CouponListViewProvider;
import coupon.mycoupon.CouponListLayout;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;

public final class CouponComponent2 implements CouponComponent {
  public final UserSession userSession;
  public Provider<CouponManager> couponManagerProvider;
  public Provider<CouponAnalytics> analyticsProvider;
  public Provider<SharedPrefsStore> sharedPrefsProvider;
  public Provider<CyteRoPreferences> preferencesProvider;
  public Provider<Context> contextProvider;
  public Provider<String> stringProvider;
  public Provider<Integer> intProvider;
  public Provider<RemoveAddressBookCoroutine> coroutineProvider;
  public Provider<SalePageQueryErrorConsumer> errorConsumerProvider;
  public Provider<BoardAndNununiCombiner> combinerProvider;
  public Provider<EventReceiver> eventReceiverProvider;
  public Provider<CouponPreferences> couponPreferencesProvider;

  public CouponComponent2(ApiModule module, UserSession userSession) {
    this.userSession = userSession;
    // A provider has to be assigned before any factory that takes it as an argument. A field read
    // before assignment would be passed as null. Here the coroutine and context providers come
    // first because the preferences and coupon manager factories capture them.
    this.coroutineProvider = DoubleCheck.provider(new ProviderFactory(module, 4));
    // ProviderFactory ids pick what its get builds: 0 ListenerBridge, 1 the application context, 2
    // EventForwarder, 3 SharedPrefsStore, 4 the coroutine, 5 the error consumer, 6 the config int,
    // 7 the app key.
    this.contextProvider = DoubleCheck.provider(new ProviderFactory(module, 1));
    // The ApiModule overload of DelegatingFactory builds CyteRoPreferences from the context.
    this.preferencesProvider = DoubleCheck.provider(new DelegatingFactory(module, contextProvider));
    this.couponManagerProvider =
        DoubleCheck.provider(
            new CheckSaleRepository(coroutineProvider, preferencesProvider, 0));
    this.stringProvider = DoubleCheck.provider(new ProviderFactory(module, 7));
    this.intProvider = DoubleCheck.provider(new ProviderFactory(module, 6));
    this.sharedPrefsProvider = DoubleCheck.provider(new ProviderFactory(module, 3));
    this.analyticsProvider = DoubleCheck.provider(new ProviderFactory(module, 2));
    this.errorConsumerProvider = DoubleCheck.provider(new ProviderFactory(module, 5));
    this.combinerProvider = DoubleCheck.provider(new SalePageBundle(contextProvider, 1));
    // Id 0 gives a ListenerBridge.
    this.eventReceiverProvider = DoubleCheck.provider(new ProviderFactory(module, 0));
    // The coupon screens keep a guest's pending coupon and code in one preferences file.
    this.couponPreferencesProvider =
        DoubleCheck.provider(
            new Provider<CouponPreferences>() {
              @Override
              public CouponPreferences get() {
                // The preferences file is opened lazily on the first get, and DoubleCheck then
                // keeps that one CouponPreferences instance.
                return new CouponPreferences(
                    contextProvider.get().getSharedPreferences(COUPON_PREFERENCES, Context.MODE_PRIVATE));
              }
            });
  }

  /**
   * The SharedPreferences file name. Renaming it would leave values stored under the old name
   * unread.
   */
  private static final String COUPON_PREFERENCES = "com.torlanix.module.coupon";

  /** The coupon rules, as the coupon list screens ask for them. */
  public Provider<CouponManager> getCouponService() {
    // These getters return providers, not instances. Calling get on one yields the shared
    // instance.
    return couponManagerProvider;
  }

  /** The preferences where a guest's pending coupon and code wait for the login. */
  public Provider<CouponPreferences> getCouponLoader() {
    return couponPreferencesProvider;
  }

  public Provider<Context> getContext() {
    return contextProvider;
  }

  /** The member's session. */
  public UserSession getScope() {
    return userSession;
  }

  public Provider<EventReceiver> getEventReceiver() {
    return eventReceiverProvider;
  }

  /**
   * The per-activity graph. The activity and click listener are wrapped in InstanceFactory, which
   * hands back the given object. The presenter, adapter and list view are DoubleCheck singletons
   * within this component only, so a new component creates new ones.
   */
  public final class ActivityComponent {
    public final CompositeDisposableHelper dependency;
    public final CompositeDisposable disposables;
    public final Boolean enabled;
    public final CouponType view;
    public Provider<Activity> activityProvider;
    public Provider<CouponListModel> presenter;
    public Provider<ValleLorEntryView> adapterProvider;
    public Provider<CouponListView.OnGiftClickListener> listProvider;
    public Provider<CouponListView> listPresenter;

    public ActivityComponent(
        Activity activity,
        Boolean showLoginBar,
        CompositeDisposableHelper compositeDisposableHelper,
        CompositeDisposable disposables,
        CouponListView.OnGiftClickListener listModule,
        CouponType couponType) {
      // These values are stored as given; none of the providers below read them.
      this.dependency = compositeDisposableHelper;
      this.enabled = showLoginBar;
      this.view = couponType;
      this.disposables = disposables;
      // The activity is the seed of every per-activity provider, so it must be assigned before
      // them.
      this.activityProvider = InstanceFactory.create(activity);
      this.presenter =
          DoubleCheck.provider(
              new CheckSaleRepository(activityProvider, errorConsumerProvider, 1));
      this.adapterProvider = DoubleCheck.provider(new SalePageBundle(activityProvider, 2));
      this.listProvider = InstanceFactory.create(listModule);
      // The list view combines the activity, the shared analytics and coupon manager, and the
      // screen's click listener.
      this.listPresenter =
          DoubleCheck.provider(
              new CouponListViewProvider(
                  activityProvider, analyticsProvider, couponManagerProvider, listProvider));
    }

    /**
     * Each call builds a new CouponRepository and CouponApiHandler. The manager, preferences, app
     * key, config int and SharedPrefsStore come from the outer singletons, so all repositories
     * share them.
     */
    public final CouponRepository createCouponArgs() {
      return new CouponRepository(
          couponManagerProvider.get(),
          preferencesProvider.get(),
          new CouponApiHandler(stringProvider.get()),
          intProvider.get(),
          sharedPrefsProvider.get());
    }
  }

  /**
   * Mirrors ActivityComponent but is seeded by a fragment. The presenter and router are built from
   * the fragment with the error consumer and the analytics, respectively.
   */
  public final class FragmentComponent {
    public final CompositeDisposableHelper dependency;
    public final CompositeDisposable disposables;
    public final Boolean enabled;
    public final CouponType view;
    public Provider<Fragment> fragment;
    public Provider<CouponListModel> presenter;
    public Provider<CouponListLayout> router;

    public FragmentComponent(
        Fragment fragment,
        Boolean showLoginBar,
        CompositeDisposableHelper compositeDisposableHelper,
        CompositeDisposable disposables,
        CouponType couponType) {
      this.dependency = compositeDisposableHelper;
      this.enabled = showLoginBar;
      this.disposables = disposables;
      this.view = couponType;
      this.fragment = InstanceFactory.create(fragment);
      this.presenter =
          DoubleCheck.provider(
              new CheckSaleRepository(this.fragment, errorConsumerProvider, 2));
      this.router =
          DoubleCheck.provider(
              new CheckSaleRepository(this.fragment, analyticsProvider, 3));
    }

    /**
     * Builds the same repository as ActivityComponent.createCouponArgs, from the same shared
     * objects.
     */
    public final CouponRepository createCouponArgs() {
      return new CouponRepository(
          couponManagerProvider.get(),
          preferencesProvider.get(),
          new CouponApiHandler(stringProvider.get()),
          intProvider.get(),
          sharedPrefsProvider.get());
    }
  }
}
