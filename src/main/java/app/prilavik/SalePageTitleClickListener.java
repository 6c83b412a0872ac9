/*
 * Click handler for a sale page's name text that passes its item view to
 * PrilaVikSalePageView.trackClickProduct.
 */
package app.prilavik;

import android.view.View;

public class SalePageTitleClickListener implements View.OnClickListener {

    public final PrilaVikSalePageView item;

    public SalePageTitleClickListener(PrilaVikSalePageView item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        PrilaVikSalePageView.trackClickProduct(this.item);
    }
}
