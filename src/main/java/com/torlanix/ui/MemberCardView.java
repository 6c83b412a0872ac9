package com.torlanix.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.brivanor.BarcodeDialog;
import app.dispatch.StringRes2;
import app.util2.ImageLoader;

/**
 * The member card picture of the member card row, with the member barcode entry on it; while
 * clicks are enabled, tapping the card shows the member barcode.
 */
public class MemberCardView extends FrameLayout {
    private final ImageView cardImage;
    public final TextView barcodeView;

    public MemberCardView(Context context) {
        this(context, null);
    }

    public MemberCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cardImage = new ImageView(context);
        cardImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cardImage.setAdjustViewBounds(true);
        addView(cardImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        barcodeView = new TextView(context);
        barcodeView.setText(StringRes2.sidebar_item_member_barcode);
        barcodeView.setTextColor(Color.WHITE);
        barcodeView.setVisibility(View.GONE);
        addView(barcodeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    /** The card picture from its URL. */
    public void setCardImg(String url) {
        ImageLoader.getInstance(getContext()).load(url, cardImage);
    }

    /** The card picture from a drawable of the app. */
    public void setCardImg(int drawableRes) {
        cardImage.setImageResource(drawableRes);
    }

    /** Whether tapping the card shows the member barcode. */
    public void setEnableClick(boolean enabled) {
        if (enabled) {
            setOnClickListener(v -> {
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    new BarcodeDialog().show(activity);
                }
            });
        } else {
            setOnClickListener(null);
            setClickable(false);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
