/*
 * One Provider class serving several ApiModule bindings, selected by an integer id. On every call,
 * get builds or fetches the object for its id, with no caching. Ids 0 through 7 give a
 * ListenerBridge, the application context, EventForwarder, SharedPrefsStore, a
 * RemoveAddressBookCoroutine, SalePageQueryErrorConsumer, a config int and the app key. Any other
 * id also yields the app key.
 */
package app.coupon6;

import android.content.Context;

import app.api.mapper.SalePageQueryErrorConsumer;
import app.cms.AppConfig;
import app.dispatch.AppContextHolder;
import app.dispatch.RemoveAddressBookCoroutine;
import app.dispatch.SharedPrefsStore;
import javax.inject.Provider;

import java.util.Objects;

public final class ProviderFactory implements Provider {
  public final ApiModule module;
  public final int id;

  public ProviderFactory(ApiModule module, int id) {
    this.id = id;
    // Every branch stores the same module, so the id only matters in get.
    switch (id) {
      case 1:
        this.module = module;
        break;
      case 2:
        this.module = module;
        break;
      case 3:
        this.module = module;
        break;
      case 4:
        this.module = module;
        break;
      case 5:
        this.module = module;
        break;
      case 6:
        this.module = module;
        break;
      case 7:
        this.module = module;
        break;
      default:
        this.module = module;
        break;
    }
  }

  @Override
  public Object get() {
    switch (id) {
      case 0:
              // Each case first requires a non-null module, so a null module fails when get is
              // called, not when the factory is constructed.
              Objects.requireNonNull(module);
        return new ListenerBridge(module);
      case 1:
              Objects.requireNonNull(module);
        // The context comes from a static holder. Calling get before that holder is set throws
        // NullPointerException with the message below.
        Context context = AppContextHolder.context;
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
      case 2:
              Objects.requireNonNull(module);
        return new EventForwarder(module);
      case 3:
              Objects.requireNonNull(module);
        return new SharedPrefsStore();
      case 4:
              Objects.requireNonNull(module);
        RemoveAddressBookCoroutine coroutine = RemoveAddressBookCoroutine.create();
        Objects.requireNonNull(coroutine, "Cannot return null from a non-@Nullable @Provides method");
        return coroutine;
      case 5:
              Objects.requireNonNull(module);
        return new SalePageQueryErrorConsumer();
      case 6:
              Objects.requireNonNull(module);
        return AppConfig.holder.getConfigInt();
      default:
              Objects.requireNonNull(module);
        String appKey = AppConfig.holder.getAppKey();
        Objects.requireNonNull(appKey, "Cannot return null from a non-@Nullable @Provides method");
        return appKey;
    }
  }
}
