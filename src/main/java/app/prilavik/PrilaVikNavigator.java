/*
 * Holds the refresh listeners of the buy-extra list and opens a sale page's product screen.
 * notifyRefresh calls each non-null listener in list order. navigateToSalePage builds a
 * shopping-cart product destination from the page's id, code and kind, then starts it from the
 * given activity.
 */
package app.prilavik;

import android.app.Activity;

import app.nav.AppNavigator;

import com.torlanix.data.model.shoppingcart.prilavik.SalePage;

import app.launcher.ActivityDestination;

import java.util.ArrayList;
import java.util.List;

public class PrilaVikNavigator {

    public List<PrilaVikContract.RefreshListener> listeners;

    public PrilaVikNavigator() {
        this.listeners = new ArrayList<>();
    }

    public void notifyRefresh() {
        for (PrilaVikContract.RefreshListener listener : listeners) {
            if (listener != null) {
                listener.onRefresh();
            }
        }
    }

    public void navigateToSalePage(Activity activity, SalePage data) {
        ((ActivityDestination) AppNavigator.createShoppingCartProductDestination(data.getId(), data.getCode(), data.getSalePageKindDef())).start(activity);
    }
}
