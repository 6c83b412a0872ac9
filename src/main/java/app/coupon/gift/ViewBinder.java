package app.coupon.gift;

import android.view.View;

/**
 * Builds a gift coupon page's sections, showing {@code loadingView} while its data loads.
 */
public interface ViewBinder {
    void bind(View loadingView);
}
