package app.prilavik;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Lays out the buy-extra products of a {@link PrilaVikView} in one row.
 */
public class AddToCartResult extends LinearLayoutManager {

    public final PrilaVikView view;

    public AddToCartResult(PrilaVikView view, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.view = view;
    }
}
