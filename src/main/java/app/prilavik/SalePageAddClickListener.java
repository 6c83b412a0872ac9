/*
 * Click handler for a sale page's suggested price text that passes its item view to
 * PrilaVikSalePageView.trackClickProduct.
 */
package app.prilavik;

import android.view.View;

public class SalePageAddClickListener implements View.OnClickListener {

    public final PrilaVikSalePageView item;

    public SalePageAddClickListener(PrilaVikSalePageView item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        PrilaVikSalePageView.trackClickProduct(this.item);
    }
}
