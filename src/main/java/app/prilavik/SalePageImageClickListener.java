/*
 * Click handler for a sale page's picture that passes its item view to
 * PrilaVikSalePageView.trackClickProduct.
 */
package app.prilavik;

import android.view.View;

public class SalePageImageClickListener implements View.OnClickListener {

    public final PrilaVikSalePageView item;

    public SalePageImageClickListener(PrilaVikSalePageView view) {
        this.item = view;
    }

    @Override
    public void onClick(View v) {
        PrilaVikSalePageView.trackClickProduct(this.item);
    }
}
