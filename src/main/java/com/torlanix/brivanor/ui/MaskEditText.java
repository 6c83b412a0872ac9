package com.torlanix.brivanor.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The member card's birthday field: it takes digits only and lays them out as year-month-day
 * ("19900512" reads "1990-05-12"), the form the date picker reads back.
 */
public class MaskEditText extends AppCompatEditText {

    private static final String MASK = "####-##-##";

    private boolean formatting;

    public MaskEditText(Context context) {
        this(context, null);
    }

    public MaskEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                formatting = true;
                String masked = applyMask(s.toString());
                if (!masked.equals(s.toString())) {
                    s.replace(0, s.length(), masked);
                }
                formatting = false;
            }
        });
    }

    /** Lays the digits of the text into the mask; digits beyond the mask are dropped. */
    static String applyMask(String text) {
        String digits = text.replaceAll("[^0-9]", "");
        StringBuilder out = new StringBuilder();
        int digit = 0;
        for (int i = 0; i < MASK.length() && digit < digits.length(); i++) {
            if (MASK.charAt(i) == '#') {
                out.append(digits.charAt(digit++));
            } else {
                out.append(MASK.charAt(i));
            }
        }
        return out.toString();
    }
}
