/*
 * A Provider whose product depends on the module type it was built with. Each constructor records
 * an id, and get switches on that id, pulls one dependency from the wrapped provider and builds a
 * new object from it. The module is only null-checked, never used to build anything. Results are
 * not cached; CouponComponent2 wraps this provider in DoubleCheck to keep a single instance.
 */
package app.coupon6;

import android.content.Context;

import app.cms.CmsDataSource;
import app.cms.CmsModuleLoader;
import app.cms.di.CmsModule;
import app.di.ProviderModule;
import app.cytero.CyteRoPreferences;
import app.infomodule.list.InfoModuleListPresenter;
import app.infomodule.list.InfoModuleListRepo;
import app.infomodule.recommend.InfoModuleRecommendPresenter;
import app.infomodule.recommend.InfoModuleRecommendRepo;
import coupon.di.CouponDiModule;
import javax.inject.Provider;

import java.util.Objects;

public final class DelegatingFactory implements Provider {
  // the provided type depends on the module kind
  public final Provider dependencyProvider;
  public final Object module;
  public final int id;

  public DelegatingFactory(CouponDiModule couponmodule, Provider dependencyProvider) {
    // The id encodes the module type: ApiModule 0, CmsModule 1, CouponDiModule 2, ProviderModule
    // 3.
    this.id = 2;
    this.module = couponmodule;
    this.dependencyProvider = dependencyProvider;
  }

  public DelegatingFactory(ApiModule apimodule, Provider dependencyProvider) {
    this.id = 0;
    this.module = apimodule;
    this.dependencyProvider = dependencyProvider;
  }

  public DelegatingFactory(CmsModule cmsmodule, Provider dependencyProvider) {
    this.id = 1;
    this.module = cmsmodule;
    this.dependencyProvider = dependencyProvider;
  }

  public DelegatingFactory(ProviderModule providermodule, Provider dependencyProvider) {
    this.id = 3;
    this.module = providermodule;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public Object get() {
    // Each case casts the dependency to a fixed type. A provider of the wrong type throws
    // ClassCastException, and a null module fails here on get, not during construction.
    switch (id) {
      case 0: {
        Context context = (Context) dependencyProvider.get();
        Objects.requireNonNull((ApiModule) module);
        return new CyteRoPreferences(context);
      }
      case 1: {
        CmsDataSource dataSource = (CmsDataSource) dependencyProvider.get();
        Objects.requireNonNull((CmsModule) module);
        return new CmsModuleLoader(dataSource);
      }
      case 2: {
        InfoModuleRecommendRepo recommendRepo = (InfoModuleRecommendRepo) dependencyProvider.get();
        Objects.requireNonNull((CouponDiModule) module);
        return new InfoModuleRecommendPresenter(recommendRepo);
      }
      // Reached only by id 3, the ProviderModule constructor.
      default: {
        InfoModuleListRepo listRepo = (InfoModuleListRepo) dependencyProvider.get();
        Objects.requireNonNull((ProviderModule) module);
        return new InfoModuleListPresenter(listRepo);
      }
    }
  }
}
