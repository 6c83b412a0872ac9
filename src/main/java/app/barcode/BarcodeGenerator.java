/*
 * Turns a text and a format name into a barcode bitmap that is delivered through a listener.
 * generateAdaptive picks a pixel size from the screen width and the format, then hands off to
 * generate. generate maps the name to a ZXing BarcodeFormat and starts a BarcodeTask. A failure
 * before the task starts reports onError with the caller's errorCode.
 */
package app.barcode;

import android.content.Context;
import android.util.DisplayMetrics;

import com.google.zxing.BarcodeFormat;

import ui.DensityUtils;

public class BarcodeGenerator {

	/**
	 * @param context    Context
	 * @param text       BarcodeText
	 * @param type       BarcodeType
	 * @param listener   Listener
	 * @param errorCode  List 上， Barcode load 失敗，Error message 要顯示的 Text id。
	 */
	public void generateAdaptive(Context context, String text, String type, int errorCode, BarcodeTask.BarcodeListener listener) {
		// QR codes are drawn square at half the screen width. Every other format, including a null
		// type, takes the wide branch; a null type then fails inside generate.
		if (type != null && type.toUpperCase().equals(BarcodeFormat.QR_CODE.toString())) {
			int width = (int) (DensityUtils.getScreenWidth(context) * 0.5);
			int height = width;
			generate(text, type, width, height, errorCode, listener);
		} else {
			DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
			// The width is converted to dp so it can be capped at 324 dp, then converted back to
			// px. The 55 dp height is converted the same way.
			int width = DensityUtils.pxToDp((int) (DensityUtils.getScreenWidth(context) * 0.9), displayMetrics);
			int height = 55;
			if (width > 324) {
				width = 324;
			}
			width = DensityUtils.dpToPx(width, displayMetrics);
			height = DensityUtils.dpToPx(height, displayMetrics);
			generate(text, type, width, height, errorCode, listener);
		}
	}

	public void generate(String text, String type, int width, int height, int errorCode, BarcodeTask.BarcodeListener listener) {
		// A null or empty type reports an error without starting a task.
		if (!(type == null || type.equals(""))) {
			try {
				// The match is case-insensitive through toUpperCase. An unknown name makes valueOf
				// throw, and the catch below turns that into onError.
				BarcodeFormat barcodeFormat = BarcodeFormat.valueOf(type.toUpperCase());
				BarcodeTask task = new BarcodeTask(width, height, barcodeFormat, errorCode);
				task.listener = listener;
				task.execute(text);
			} catch (Exception e) {
				listener.onError(text, errorCode);
			}
		} else {
			listener.onError(text, errorCode);
		}
	}
}
