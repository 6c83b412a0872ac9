/*
 * Base fragment for the cart screens. On attach it takes the shared cart data manager from the
 * service locator, and it reports the configured shop id as the sales site id. Each time it stops,
 * it drops pending Rx subscriptions. The mapper functions read both public members directly.
 */
package com.torlanix.module.shoppingcart.ui;

import android.content.Context;

import com.torlanix.base.views.appcompat.ActionBarFragment;

import cartdata.ShoppingCartDataManager;

import app.cms.AppConfig;

import app.injection.DependencyContainer;
import app.injection.ServiceLocator;

import rx.CompositeDisposableHelper;

@Deprecated
public class AbsShoppingCartDataFragment extends ActionBarFragment {
    public CompositeDisposableHelper mCompositeDisposableHelper = new CompositeDisposableHelper();
    public ShoppingCartDataManager mIShoppingCartDataManager;

    public int getSalesSiteId() {
        return AppConfig.INSTANCE.getShopId();
    }

    @Override
    public void onAttach(Context context) {
        // This runs before super.onAttach, so the manager is already set while the base class's
        // attach logic runs.
        mIShoppingCartDataManager = ((DependencyContainer) ServiceLocator.get()).getShoppingCartDataManager();

        super.onAttach(context);
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear() disposes the current subscriptions but leaves the container usable, so new
        // subscriptions can be added after the fragment restarts.
        this.mCompositeDisposableHelper.compositeDisposable.clear();
    }
}
