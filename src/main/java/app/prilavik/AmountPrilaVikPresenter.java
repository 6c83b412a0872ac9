/*
 * Presenter for the buy-extra sale page list that also tracks a total amount, which decides
 * whether add-to-cart buttons are enabled. AmountSelectionListener writes the loaded data and
 * availability flag into it. Refreshes go out through the navigator's listener list, and opening a
 * sale page is delegated to the navigator with the activity held here.
 */
package app.prilavik;

import android.app.Activity;

import androidx.annotation.VisibleForTesting;

import cartevent.AddToShoppingCartMode;
import cartevent.ShoppingCartTracker;

import com.torlanix.data.model.shoppingcart.prilavik.PrilaVikData;
import com.torlanix.data.model.shoppingcart.prilavik.SalePage;

import java.math.BigDecimal;

public class AmountPrilaVikPresenter implements PrilaVikContract {

    public final CartCountProvider host;
    public final Activity activity;
    public PrilaVikNavigator navigator;
    public AmountPrilaVikView selectionListener;
    @VisibleForTesting
    public PrilaVikData prilaVikData;
    @VisibleForTesting
    public boolean hasSelection;
    public PrilaVikCallbacks refreshCallbacks;

    /**
     * Starts below any real index, so the first updateSelectedIndex call with 0 or more is always
     * kept.
     */
    public int selectedIndex = -1;
    /**
     * Zero means enabled; see isEnabled.
     */
    public BigDecimal totalAmount = BigDecimal.ZERO;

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

    public AmountPrilaVikPresenter(Activity activity, CartCountProvider host, PrilaVikNavigator navigator) {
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
    public boolean isEnabled() {
        // compareTo ignores scale, so 0 and 0.00 both count as zero and enable the buttons, while
        // 5.00 disables them.
        return this.totalAmount.compareTo(BigDecimal.ZERO) == 0;
    }

    @Override
    public void updateSelectedIndex(int index) {
        // Keeps the highest index seen: after 3 then 1, selectedIndex stays 3.
        if (index > this.selectedIndex) {
            this.selectedIndex = index;
        }
    }

    @Override
    public boolean hasPrilaVikData() {
        return this.prilaVikData != null;
    }

    @Override
    public AddToShoppingCartMode createRequest() {
        // Builds a new tracker on every call.
        return new ShoppingCartTracker();
    }

    @Override
    public void refreshPrilaVik() {
        navigator.notifyRefresh();
    }
}
