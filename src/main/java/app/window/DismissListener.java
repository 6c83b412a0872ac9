package app.window;

import android.view.View;
import android.view.WindowManager;

/**
 * The confirm button of the "no network" bar: takes the bar off the window.
 */
public class DismissListener implements View.OnClickListener {

    private final WindowHelper windowHelper;
    private final WindowManager windowManager;

    public DismissListener(WindowHelper windowHelper, WindowManager windowManager) {
        this.windowHelper = windowHelper;
        this.windowManager = windowManager;
    }

    @Override
    public void onClick(View v) {
        windowHelper.detach(windowManager);
    }
}
