package com.torlanix.ui;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cartevent.QtyTextWatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A quantity picker: a minus button, the typed quantity and a plus button. The quantity stays
 * between 1 and the maximum; a maximum of 0 sets no upper limit.
 */
public class QtyLayout extends LinearLayout {

    private final TextView minusButton;
    private final EditText etQty;
    private final TextView plusButton;
    private int maxQty = 0;
    private int qty = 1;

    public QtyLayout(Context context) {
        this(context, null);
    }

    public QtyLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int side = (int) (40 * getResources().getDisplayMetrics().density);

        minusButton = new TextView(context);
        minusButton.setText("\u2212");
        minusButton.setGravity(Gravity.CENTER);
        minusButton.setTextSize(18f);
        addView(minusButton, new LayoutParams(side, side));

        etQty = new EditText(context);
        etQty.setInputType(InputType.TYPE_CLASS_NUMBER);
        etQty.setGravity(Gravity.CENTER);
        etQty.setText("1");
        etQty.setEnabled(false);
        addView(etQty, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        plusButton = new TextView(context);
        plusButton.setText("+");
        plusButton.setGravity(Gravity.CENTER);
        plusButton.setTextSize(18f);
        addView(plusButton, new LayoutParams(side, side));

        etQty.addTextChangedListener(new QtyTextWatcher(this));
        notifyQtyLimit();
    }

    public EditText getEtQty() {
        return etQty;
    }

    public int getMaxQty() {
        return maxQty;
    }

    public void setMaxQty(int maxQty) {
        this.maxQty = maxQty;
        notifyQtyLimit();
    }

    public int getQty() {
        return qty;
    }

    /**
     * Shows {@code qty} in the field (unless it already reads so) and updates the buttons.
     */
    public void setQty(int qty) {
        this.qty = qty;
        String text = String.valueOf(qty);
        if (!text.equals(etQty.getText().toString())) {
            etQty.setText(text);
            etQty.setSelection(text.length());
        }
        notifyQtyLimit();
    }

    public void setPlusListener(Function0<Unit> listener) {
        plusButton.setOnClickListener(v -> listener.invoke());
    }

    public void setMinusListener(Function0<Unit> listener) {
        minusButton.setOnClickListener(v -> listener.invoke());
    }

    /**
     * Enables minus only above 1 and plus only below the maximum.
     */
    public void notifyQtyLimit() {
        minusButton.setEnabled(qty > 1);
        plusButton.setEnabled(maxQty == 0 || qty < maxQty);
    }

    /**
     * Takes the typed text as the quantity, kept within 1 and the maximum; text that is not a
     * number puts the current quantity back.
     */
    public void commitInput() {
        int typed;
        try {
            typed = Integer.parseInt(etQty.getText().toString());
        } catch (NumberFormatException e) {
            etQty.setText(String.valueOf(qty));
            return;
        }
        int value = Math.max(1, typed);
        if (maxQty != 0) value = Math.min(value, maxQty);
        setQty(value);
        etQty.setText(String.valueOf(value));
    }
}
