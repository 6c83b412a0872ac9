/*
 * Presenter for the buy-extra sale page list. PrilaVikSelectionListener writes the loaded data and
 * availability flag into it and binds the held view. Refreshes fan out through the navigator's
 * listeners, and opening a sale page goes through the navigator with the stored activity.
 */
package app.prilavik;

import android.app.Activity;

import cartevent.AddToShoppingCartMode;
import cartevent.ShoppingCartTracker;

import com.torlanix.data.model.shoppingcart.prilavik.PrilaVikData;
import com.torlanix.data.model.shoppingcart.prilavik.SalePage;

public class PrilaVikPresenter implements PrilaVikContract {
    public PrilaVikCallbacks refreshCallbacks;
    public final CartCountProvider host;
    public PrilaVikData prilaVikData;
    public boolean hasSelection;
    public final Activity activity;
    public PrilaVikNavigator navigator;
    public PrilaVikView view;

    /**
     * Starts below any valid index, so the first non-negative update is kept.
     */
    public int selectedIndex = -1;

    /**
     * The listeners told when the buy-extra list must be redrawn (kept by the navigator).
     */
    public PrilaVikNavigator getRefreshListeners() {
        return navigator;
    }

    /**
     * The provider of the shop, sales site and disposables of the buy-extra requests.
     */
    public CartCountProvider getRepository() {
        return host;
    }

    public PrilaVikCallbacks getCallback() {
        return refreshCallbacks;
    }

    public void setCallback(PrilaVikCallbacks callback) {
        this.refreshCallbacks = callback;
    }

    public PrilaVikPresenter(Activity activity, CartCountProvider host, PrilaVikNavigator navigator) {
        this.activity = activity;
        this.host = host;
        this.navigator = navigator;
    }

    @Override
    public boolean isSelected() {
        return hasSelection;
    }

    @Override
    public void selectSalePage(SalePage data) {
        this.navigator.navigateToSalePage(this.activity, data);
    }

    @Override
    public AddToShoppingCartMode createRequest() {
        // Builds a new tracker on every call.
        return new ShoppingCartTracker();
    }

    @Override
    public void updateSelectedIndex(int index) {
        // Only moves forward: updates of 2, 5 and then 4 leave selectedIndex at 5.
        if (index > this.selectedIndex) {
            this.selectedIndex = index;
        }
    }

    @Override
    public boolean hasPrilaVikData() {
        return this.prilaVikData != null;
    }

    @Override
    public void refreshPrilaVik() {
        navigator.notifyRefresh();
    }

    @Override
    public boolean isEnabled() {
        // Always true, unlike AmountPrilaVikPresenter, which is enabled only when its total is
        // zero.
        return true;
    }
}
