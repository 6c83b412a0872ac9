/*
 * Builds a vertical page one child at a time: each init method appends its section at the end, so
 * the order of calls is the order on screen, and calling one twice adds a second view while the
 * field keeps only the newest. Text sections come from addText, which sets size, weight and
 * padding. The exchange button's enabled state lives in a field so it may be set before or after
 * the button is made. Only the loading view is inserted at the top rather than appended.
 */
package app.coupon.gift;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The page of a gift coupon that members exchange points for, built section by section (header
 * image, title, the member's points, the exchange button, validity period, description, notice
 * items, shop information, bottom bar) by the {@code init} methods; {@link #showLoading(View)}
 * covers it with a loading view until its data arrives.
 */
public class GiftCouponPageView extends LinearLayout {
    public ImageView headerImage;
    public TextView titleView;
    public TextView pointInfoView;
    public Button exchangeButton;
    public TextView periodView;
    public TextView descriptionView;
    public LinearLayout noticeContainer;
    public TextView shopInfoView;
    public LinearLayout bottomBar;
    public View loadingView;
    /**
     * Starts true, so a button made before any setExchangeEnabled call is enabled.
     */
    private boolean exchangeEnabled = true;

    public GiftCouponPageView(Context context) {
        this(context, null);
    }

    public GiftCouponPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Converts dp to whole pixels by truncation: 16dp at density 1.5 gives 24, and at density 1.33
     * it gives 21.28, kept as 21.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Appends a full-width text view with 16dp side padding and 8dp top and bottom padding, and
     * returns it so an init method can store it.
     */
    private TextView addText(float sizeSp, boolean bold) {
        TextView text = new TextView(getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        if (bold) {
            text.setTypeface(Typeface.DEFAULT_BOLD);
        }
        int padding = dp(16);
        text.setPadding(padding, dp(8), padding, dp(8));
        addView(text, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return text;
    }

    public void initHeader() {
        headerImage = new ImageView(getContext());
        headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        headerImage.setAdjustViewBounds(true);
        addView(headerImage, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void initTitle() {
        titleView = addText(18, true);
    }

    public void initPointInfo() {
        pointInfoView = addText(14, false);
    }

    /** Whether the exchange button can be pressed; kept until the button exists. */
    public void setExchangeEnabled(boolean enabled) {
        exchangeEnabled = enabled;
        // The button exists only after initExchangeButton; until then the value is only stored,
        // and initExchangeButton applies it.
        if (exchangeButton != null) {
            exchangeButton.setEnabled(enabled);
        }
    }

    public void initExchangeButton() {
        exchangeButton = new Button(getContext());
        exchangeButton.setEnabled(exchangeEnabled);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(dp(16), dp(8), dp(16), dp(8));
        addView(exchangeButton, params);
    }

    public void initPeriod() {
        periodView = addText(14, false);
    }

    public void initDescription() {
        descriptionView = addText(14, false);
    }

    /** Adds one notice item: its title and its text. */
    public void addNoticeItem(String title, CharSequence content) {
        // The container is made on the first item, so notices sit wherever the page had reached
        // then, and later items join it even after other sections have been added.
        if (noticeContainer == null) {
            noticeContainer = new LinearLayout(getContext());
            noticeContainer.setOrientation(VERTICAL);
            addView(noticeContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int padding = dp(16);
        TextView titleText = new TextView(getContext());
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setPadding(padding, dp(8), padding, 0);
        titleText.setText(title);
        noticeContainer.addView(titleText);
        TextView contentText = new TextView(getContext());
        contentText.setPadding(padding, dp(4), padding, dp(8));
        contentText.setText(content);
        noticeContainer.addView(contentText);
    }

    public void initShopInfo() {
        shopInfoView = addText(14, false);
    }

    public void initBottomBar() {
        bottomBar = new LinearLayout(getContext());
        bottomBar.setOrientation(HORIZONTAL);
        addView(bottomBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Shows {@code loading} over the page (added to it the first time, at full height above the sections). */
    public void showLoading(View loading) {
        if (loading == null) {
            return;
        }
        // A view that already has a parent is not added again, so repeated calls only make it
        // visible; a new one goes in at index 0 with full height, ahead of the sections added
        // before it.
        if (loading.getParent() == null) {
            addView(loading, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The last view shown is kept in loadingView; nothing here hides it again.
        loadingView = loading;
        loading.setVisibility(VISIBLE);
    }
}
