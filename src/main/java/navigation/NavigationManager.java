package navigation;

/**
 * App-wide holder of the object that styles screens' navigation bars: {@link #styler}, the
 * {@link ToolbarStyler} every activity's toolbar goes through.
 */
public final class NavigationManager {
    private static final NavigationManager INSTANCE = new NavigationManager();

    public Object styler = new ToolbarStyler();

    public static NavigationManager getInstance() {
        return INSTANCE;
    }
}
