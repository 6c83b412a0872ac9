package couponpresenter;

import app.infomodule.recommend.InfoModuleRecommendRepo;

/**
 * The info module recommend repository as CouponFactoryProvider builds it (its presenter-side
 * kind), which DelegatingFactory hands to the recommend presenter.
 */
public class CouponPresenterImpl extends InfoModuleRecommendRepo {
}
