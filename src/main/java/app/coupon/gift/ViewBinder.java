package app.coupon.gift;

import android.view.View;

/**
 * Builds a coupon page's point exchange form, showing the given loading view while the member's
 * points load.
 */
public interface ViewBinder {

    void bind(View loadingView);
}
