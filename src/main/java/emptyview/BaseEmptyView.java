package emptyview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * The "nothing here" view of a list: an image, a title and an optional button, stacked and
 * centred. The button text takes the app's style colour from {@link #getGlobalStyleColor()}.
 */
public abstract class BaseEmptyView extends LinearLayout {
    public final ImageView emptyImage;
    public final TextView emptyTitle;
    public final TextView emptyButton;

    public BaseEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        emptyImage = new ImageView(context);
        emptyImage.setVisibility(GONE);
        addView(emptyImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        emptyTitle = new TextView(context);
        emptyTitle.setGravity(Gravity.CENTER);
        emptyTitle.setVisibility(GONE);
        addView(emptyTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        emptyButton = new TextView(context);
        emptyButton.setGravity(Gravity.CENTER);
        emptyButton.setVisibility(GONE);
        int padding = dp(8);
        emptyButton.setPadding(padding * 2, padding, padding * 2, padding);
        addView(emptyButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The app-wide style colour the button is drawn in. */
    public abstract int getGlobalStyleColor();

    public void setEmptyImage(@DrawableRes int resId) {
        emptyImage.setImageResource(resId);
        emptyImage.setVisibility(VISIBLE);
    }

    public void setTitle(@StringRes int resId) {
        emptyTitle.setText(resId);
        emptyTitle.setVisibility(VISIBLE);
    }

    /** Shows the button, in the style colour, with the given click action. */
    public void setOnEmptyBtnClickListener(View.OnClickListener listener) {
        emptyButton.setTextColor(getGlobalStyleColor());
        emptyButton.setOnClickListener(listener);
        emptyButton.setVisibility(VISIBLE);
    }

    public void hideEmptyButton() {
        emptyButton.setVisibility(GONE);
    }

    /** Centres the content vertically. */
    public void setGravityCenter() {
        setGravity(Gravity.CENTER);
        setPadding(getPaddingLeft(), 0, getPaddingRight(), getPaddingBottom());
    }

    /** Puts the content at the top, {@code marginTop} dp down. */
    public void setMarginTopWithGravityTop(int marginTop) {
        setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        setPadding(getPaddingLeft(), dp(marginTop), getPaddingRight(), getPaddingBottom());
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
