/*
 * Receives buy-extra load results for an AmountPrilaVikPresenter and stores them on it; on success
 * it also notifies the presenter's callbacks and binds its view with the current total.
 */
package app.prilavik;

import com.torlanix.data.model.shoppingcart.prilavik.PrilaVikData;

public class AmountSelectionListener implements PrilaVikContract.SelectionListener {

    public final AmountPrilaVikPresenter owner;

    public AmountSelectionListener(AmountPrilaVikPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onPrilaVikResult(PrilaVikData prilaVikData, boolean isPrilaVikAvailable) {
        // Stored even on failure, so a failed load replaces earlier data with null and clears
        // hasSelection.
        owner.prilaVikData = prilaVikData;
        owner.hasSelection = isPrilaVikAvailable;
        if (isPrilaVikAvailable) {
            // refreshCallbacks must be set through setCallback before a successful result arrives,
            // or this throws.
            owner.refreshCallbacks.onDataCleared();
            AmountPrilaVikView listener = owner.selectionListener;
            if (listener != null) {
                listener.bind(prilaVikData, owner.totalAmount);
            }
        }
    }
}
