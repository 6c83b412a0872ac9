package app.window;

import android.view.View;
import android.view.WindowManager;

/**
 * Holds the "no network" bar that is added to an activity's window, so that it can be taken off
 * again.
 */
public class WindowHelper {

    /**
     * The bar's view while it is on the window, else null.
     */
    public View view;

    /**
     * Takes the bar off the window, if one is shown.
     */
    public void detach(WindowManager windowManager) {
        if (view != null) {
            if (view.getParent() != null) {
                windowManager.removeViewImmediate(view);
            }
            view = null;
        }
    }
}
