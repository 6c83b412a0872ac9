package app.selector;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import navigation.ToolbarStyler;

/**
 * The app's view styler: themes toolbars like {@link ToolbarStyler} and makes plain views look
 * like buttons, with a colour background that changes while pressed.
 */
public class ClickableStyler extends ToolbarStyler {

    public void setClickable(View view, int normalColor, int pressedColor) {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        background.addState(new int[]{}, new ColorDrawable(normalColor));
        view.setBackground(background);
        view.setClickable(true);
    }
}
