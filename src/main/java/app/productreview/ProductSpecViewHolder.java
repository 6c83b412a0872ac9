/*
 * Fills a LinearLayout with one inflated table row per NotKeyProperty of the bound item. Each row
 * pairs the property name with its values joined into one string. The container is cleared on
 * every bind so that a recycled holder shows only the current item's rows.
 */
package app.productreview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import core.IdRes2;
import core.LayoutRes;

import com.torlanix.data.bffmodel.salepage.NotKeyProperty;

import productitem.ProductSpecItem;
import recycler.BaseViewHolder;

import java.util.List;

public class ProductSpecViewHolder extends BaseViewHolder {

    public LinearLayout specContainer;

    public ProductSpecViewHolder(View itemView) {
        super(itemView);
        // The 1dp elevation lets the spec block cast a shadow above the rows next to it.
        ViewCompat.setElevation(itemView, 1f);
        this.specContainer = (LinearLayout) itemView;
    }

    @Override
    public void bind(Object item, int position) {
        ProductSpecItem productSpecItem = (ProductSpecItem) item;
        // Holders are reused, so without this the rows of the previously bound item would remain
        // in front of the new ones.
        specContainer.removeAllViews();

        // show other properties
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        View rowView;
        // One builder is shared by all rows and emptied after each row instead of being created
        // again for each one.
        StringBuilder builder = new StringBuilder();
        for (NotKeyProperty property : (List<NotKeyProperty>) productSpecItem.properties) {

            // load table row and add into spec table
            rowView = inflater.inflate(LayoutRes.product_salepage_product_spec_tablerow, specContainer, false);
            ((TextView)rowView.findViewById(IdRes2.product_salepage_product_spec_title)).setText(property.name);

            // build the properties text
            for (String value : property.values) {
                // Values are appended with no separator, so the values "Red" and "Blue" produce
                // "RedBlue".
                builder.append(value);
            }
            ((TextView)rowView.findViewById(IdRes2.product_salepage_product_spec_content)).setText(builder.toString());
            // Clearing the builder here keeps the values of this row out of the next row's content
            // text.
            builder.delete(0, builder.length());

            // Rows are inflated with attachToRoot false so they get the container's layout params,
            // and they are added here in property order.
            specContainer.addView(rowView);
        }
    }
}
