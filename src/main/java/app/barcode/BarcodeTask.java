/*
 * Encodes a text into a black-and-white bitmap off the main thread with ZXing and reports the
 * result to a BarcodeListener. The constructor fixes the size, format and errorCode. The listener
 * field is set after construction and before execute. doInBackground stores the text so that
 * onPostExecute can hand it back with either the bitmap or the error.
 */
package app.barcode;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public class BarcodeTask extends AsyncTask<String, Void, Bitmap> {

	public int width;
	public int height;
	public BarcodeFormat format;
	public BarcodeListener listener;
	/**
	 * Filled from params[0] in doInBackground and passed back to whichever callback fires.
	 */
	public String text;
	/**
	 * Plays no part in drawing; it is only echoed to the listener.
	 */
	public int errorCode;

	public BarcodeTask(int width, int height, BarcodeFormat format, int errorCode) {
		this.width = width;
		this.height = height;
		this.format = format;
		this.errorCode = errorCode;
	}

	@Override
	public Bitmap doInBackground(String... params) {

		Bitmap bitmap = null;
		BitMatrix result;

		this.text = params[0];

		try {

			MultiFormatWriter writer = new MultiFormatWriter();

			Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
			// Keeps the quiet zone around the code small; the unit of the margin depends on the
			// format.
			hints.put(EncodeHintType.MARGIN, 1);

			result = writer.encode(params[0], this.format, this.width, this.height, hints);

			// Only the requested width × height area of the matrix is read. Each pixel is opaque
			// black where the matrix bit is set and opaque white elsewhere.
			bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
			for (int i = 0; i < this.width; i++) {
				for (int j = 0; j < this.height; j++) {
					bitmap.setPixel(i, j, result.get(i, j) ? 0xFF000000 : 0xFFFFFFFF);
				}
			}
		} catch (Exception e) {
			// A null bitmap is returned and onPostExecute reports onError on the UI thread.
			bitmap = null;
		}

		return bitmap;
	}


	@Override
	public void onPostExecute(Bitmap result) {
		super.onPostExecute(result);

		// onError is called when result is null, onSuccess otherwise.
		if (this.listener != null) {
			if (result == null) {
				this.listener.onError(this.text, this.errorCode);
			} else {
				this.listener.onSuccess(result, this.text, this.errorCode);
			}
		}
	}

	/**
	 * Both callbacks receive the original text and errorCode, so the caller can tell which request
	 * a result belongs to.
	 */
	public interface BarcodeListener {
		void onSuccess(Bitmap barcodeBitmap, String barcodeText, int errorCode);

		void onError(String barcodeText, int errorCode);
	}
}
