package app.di;

import infoadapter.CouponDataSource;
import app.infomodule.list.InfoModuleListRepo;
import app.inject.ObjectProvider;

/**
 * Creates a new object on every get call, choosing its kind by id.
 */
public final class ProviderFactory implements ObjectProvider {
  public final int id;
  public final ProviderModule module;

  public ProviderFactory(ProviderModule module, int id) {
    this.id = id;
    if (id != 1) {
      this.module = module;
      return;
    }
    // The module is stored whatever the id.
    this.module = module;
  }

  // id 0 provides the coupon data source, any other id the info module list repo
  @Override
  public Object get() {
    switch (id) {
      case 0:
        return new CouponDataSource();
      default:
        return new InfoModuleListRepo();
    }
  }
}
