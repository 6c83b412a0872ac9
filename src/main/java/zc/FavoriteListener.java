/*
 * Favorite-button listener bound to one product first-screen fragment, which it keeps in a final
 * field set at construction.
 */
package zc;

import com.torlanix.base.views.custom.FavoriteButton;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

public class FavoriteListener implements FavoriteButton.FavoriteButtonListener {

    public final ProductFirstScreenFragment fragment;

    public FavoriteListener(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }
}
