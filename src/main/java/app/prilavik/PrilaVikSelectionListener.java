/*
 * Receives buy-extra load results for a PrilaVikPresenter and stores them on it; on success it
 * also tells the presenter's callbacks the data loaded and binds its view.
 */
package app.prilavik;

import com.torlanix.data.model.shoppingcart.prilavik.PrilaVikData;

public class PrilaVikSelectionListener implements PrilaVikContract.SelectionListener {

    public final PrilaVikPresenter owner;

    public PrilaVikSelectionListener(PrilaVikPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onPrilaVikResult(PrilaVikData prilaVikData, boolean isPrilaVikAvailable) {
        // Written even when the data is unavailable, so a failure leaves prilaVikData null and
        // hasSelection false.
        owner.prilaVikData = prilaVikData;
        owner.hasSelection = isPrilaVikAvailable;
        if (isPrilaVikAvailable) {
            owner.refreshCallbacks.onDataLoaded();
            PrilaVikView prilaVikView = owner.view;
            if (prilaVikView != null) {
                prilaVikView.bind(prilaVikData);
            }
        }
    }
}
