package actionbar;

import androidx.annotation.StringRes;

/**
 * A screen whose action bar title can be set from a string resource.
 */
public interface ActionBarTitleHost {

    void setActionBarTitleRes(@StringRes int resId);
}
