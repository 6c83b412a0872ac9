package com.torlanix.event;

import android.graphics.Bitmap;

/**
 * Posted on the event bus when a barcode image has been drawn: the image (null when it could not
 * be drawn) and the text it encodes.
 */
public class GenBarCodeEvent {
    private final Bitmap bitmap;
    private final String input;

    public GenBarCodeEvent(Bitmap bitmap, String input) {
        this.bitmap = bitmap;
        this.input = input;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getInput() {
        return input;
    }
}
