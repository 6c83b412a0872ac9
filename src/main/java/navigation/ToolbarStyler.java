package navigation;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import theme.ColorUtils;

/**
 * Gives a screen's toolbar the shop's theme: the main theme colour as background and the sub
 * theme colour for its title.
 */
public class ToolbarStyler {

    public void style(@Nullable Toolbar toolbar) {
        if (toolbar == null) {
            return;
        }
        toolbar.setBackgroundColor(ColorUtils.getMainThemeColor());
        toolbar.setTitleTextColor(ColorUtils.getNavigationIconColor());
    }
}
