package actionbar;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import theme.ColorUtils;
import theme.ThemeManager;

/**
 * Puts titles and custom views into an activity's support action bar (shown through its custom
 * view slot).
 */
public class ActionBarHelper {

    /**
     * Shows the title as a centred text view in the action bar.
     */
    public void setTitle(String title, Activity activity) {
        TextView textView = new TextView(activity);
        textView.setText(title);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(18f);
        textView.setTextColor(ThemeManager.getInstance().resolveThemeColor(ColorUtils.getNavigationIconColor(), android.R.color.black));
        setCustomView(textView, activity);
    }

    /**
     * Shows the view, wrapped to its size and centred, in the action bar.
     */
    public void setCustomView(View view, Activity activity) {
        ActionBar actionBar = getActionBar(activity);
        if (actionBar != null) {
            actionBar.setCustomView(view, new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }

    /**
     * Shows the view over the whole width of the action bar.
     */
    public void setCustomViewMatchParent(View view, Activity activity) {
        ActionBar actionBar = getActionBar(activity);
        if (actionBar != null) {
            actionBar.setCustomView(view, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Shows the view in place of the title, over the whole width, with the title text hidden.
     */
    public void setCustomTitleView(View view, Activity activity) {
        ActionBar actionBar = getActionBar(activity);
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            setCustomViewMatchParent(view, activity);
        }
    }

    private static ActionBar getActionBar(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            return ((AppCompatActivity) activity).getSupportActionBar();
        }
        return null;
    }
}
