/*
 * Encodes one string into a barcode bitmap on a background thread with ZXing's MultiFormatWriter.
 * On the main thread it then sends the result both as a GenBarCodeEvent on the default EventBus
 * and to an optional callback. Width, height and format are fixed when the task is built. The
 * content is captured in doInBackground so that onPostExecute can report it. An encoding error
 * posts an ErrorHandle event and yields a null bitmap.
 */
package app.brivanor;

import android.content.Context;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.torlanix.event.ErrorHandle;
import com.torlanix.event.GenBarCodeEvent;

import de.greenrobot.event.EventBus;

import java.util.Hashtable;

/**
 * Async task that renders a barcode bitmap from a string
 */

public class BarcodeTask extends AsyncTask {

    public int width;

    public int height;

    public BarcodeFormat format;

    /**
     * Set from the first parameter in doInBackground and null until the task runs.
     */
    public String content;

    public BarcodeCallback callback;

    /**
     * @param format barcode format passed to MultiFormatWriter.encode
     */
    public BarcodeTask(int width, int height, BarcodeFormat format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    /**
     * A square barcode of [size] pixels a side; the context is not needed to draw it.
     */
    public BarcodeTask(Context context, int size, BarcodeFormat format) {
        this(size, size, format);
    }

    public BarcodeTask(int width, int height, BarcodeFormat format, int i) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    @Override
    public Object doInBackground(Object[] raw_api_response) {
        // Expects a String array whose first element is the text to encode.
        String[] params = (String[]) raw_api_response;

        content = params[0];

        String code = params[0];

        MultiFormatWriter writer = new MultiFormatWriter();
        Bitmap picture = null;

        try {
            Hashtable hints = new Hashtable();
            // Asks for a quiet-zone margin of one module around the code.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix bt = writer.encode(code, format, width, height, hints);

            picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            // Copies the matrix cell by cell, making set cells black and the rest white; y walks
            // the columns and x the rows.
            for (int y = 0; y < width; y++) {
                for (int x = 0; x < height; x++) {
                    picture.setPixel(y, x, bt.get(y, x) ? Color.BLACK : Color.WHITE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            EventBus.getDefault().post(new ErrorHandle(e.getMessage()));
            picture = null;
        }
        return picture;
    }

    @Override
    public void onPostExecute(Object bitmap) {
        Bitmap b = (Bitmap) bitmap;
        super.onPostExecute(b);
        // Posted even when the bitmap is null, so subscribers have to handle the failure case.
        com.torlanix.event.GenBarCodeEvent event = new com.torlanix.event.GenBarCodeEvent(b, content);
        EventBus.getDefault().post(event);
        if (callback != null) {
            callback.onPostExecute(b, content);
        }
    }

    /**
     * Callback that receives the result
     */
    public interface BarcodeCallback {

        void onPostExecute(Bitmap bitmap, String content);
    }

}
