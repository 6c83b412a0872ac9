package navigation;

import app.selector.ClickableStyler;

/**
 * Holds the app-wide styler that screens theme their toolbars and clickable views with.
 */
public class NavigationManager {

    private static final NavigationManager INSTANCE = new NavigationManager();

    /** Styles toolbars (as a ToolbarStyler) and clickable views (as a ClickableStyler). */
    public final Object styler = new ClickableStyler();

    public static NavigationManager getInstance() {
        return INSTANCE;
    }
}
