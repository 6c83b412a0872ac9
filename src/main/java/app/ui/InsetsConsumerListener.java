package app.ui;

import android.view.View;
import android.view.WindowInsets;

import com.torlanix.activity.NyBaseDrawerActivity;

/**
 * Consumes the system window insets of the view it is set on.
 */
public final class InsetsConsumerListener implements View.OnApplyWindowInsetsListener {

    /**
     * One shared stateless instance, so the same listener can be set on many views.
     */
    public static final InsetsConsumerListener instance = new InsetsConsumerListener();

    @Override
    public final WindowInsets onApplyWindowInsets(View ignored, WindowInsets insets) {
        int noFlag2 = NyBaseDrawerActivity.NO_FLAG2;
        // Returns the consumed insets so that views further down the hierarchy do not apply the
        // system window insets again.
        return insets.consumeSystemWindowInsets();
    }
}
