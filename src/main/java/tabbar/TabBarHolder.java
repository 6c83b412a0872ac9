package tabbar;

import android.widget.LinearLayout;

/**
 * Holds the tab bar that sits over a list, so the list's scroll listener can show or hide it.
 */
public class TabBarHolder {
    public LinearLayout tabBar;
}
