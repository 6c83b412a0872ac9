/*
 * Contract between the buy-extra list views and their presenter: selection and data state, opening
 * a sale page, add-to-cart tracking requests, selected-index updates, refresh, and whether
 * add-to-cart buttons are enabled.
 */
package app.prilavik;

import cartevent.AddToShoppingCartMode;

import com.torlanix.data.model.shoppingcart.prilavik.PrilaVikData;
import com.torlanix.data.model.shoppingcart.prilavik.SalePage;

public interface PrilaVikContract {

    public interface RefreshListener {
        void onRefresh();
    }

    public interface SelectionListener {
        void onPrilaVikResult(PrilaVikData data, boolean isPrilaVikAvailable);
    }

    boolean isSelected();

    void selectSalePage(SalePage data);

    AddToShoppingCartMode createRequest();

    void updateSelectedIndex(int index);

    boolean hasPrilaVikData();

    void refreshPrilaVik();

    boolean isEnabled();
}
