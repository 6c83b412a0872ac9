package com.torlanix.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A text field with an underline that turns red while the input is in an error state, such as an
 * email that is not valid.
 */
public class TorlaNixInputView extends LinearLayout {

    private final EditText inputView;
    private final View underline;

    public TorlaNixInputView(Context context) {
        this(context, null);
    }

    public TorlaNixInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inputView = new EditText(context);
        addView(inputView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        underline = new View(context);
        int height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        addView(underline, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        clearErrorState();
    }

    public EditText getInputView() {
        return inputView;
    }

    public void showErrorState() {
        underline.setBackgroundColor(Color.RED);
    }

    public void clearErrorState() {
        underline.setBackgroundColor(Color.LTGRAY);
    }
}
