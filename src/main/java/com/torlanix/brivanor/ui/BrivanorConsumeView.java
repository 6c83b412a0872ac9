package com.torlanix.brivanor.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the member zone's consumption summary: an icon for the kind of amount, the
 * "title amount" text, an optional subtitle below it and an arrow when the row opens a detail list.
 */
public class BrivanorConsumeView extends LinearLayout {

    private final ImageView iconView;
    private final TextView consumeText;
    private final TextView subTitleText;
    private final TextView arrowView;

    public BrivanorConsumeView(Context context) {
        this(context, null);
    }

    public BrivanorConsumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        iconView = new ImageView(context);
        int iconSize = (int) (24 * context.getResources().getDisplayMetrics().density);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.setMarginEnd(padding);
        addView(iconView, iconParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        consumeText = new TextView(context);
        subTitleText = new TextView(context);
        subTitleText.setVisibility(View.GONE);
        texts.addView(consumeText);
        texts.addView(subTitleText);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        arrowView = new TextView(context);
        arrowView.setText("›");
        arrowView.setVisibility(View.GONE);
        addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The row's text, already coloured by the caller. */
    public void setSpannableShopConsume(CharSequence text) {
        consumeText.setText(text);
    }

    public void setIcon(int drawableRes) {
        iconView.setImageResource(drawableRes);
    }

    /** The line under the text; null or empty hides it. */
    public void setSubTitle(String subTitle) {
        subTitleText.setText(subTitle);
        subTitleText.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
    }

    public void setArrowShow(boolean show) {
        arrowView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
