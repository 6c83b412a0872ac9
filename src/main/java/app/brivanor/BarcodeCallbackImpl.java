/*
 * Passes a finished barcode task's result to the dialog's callback: a bitmap together with its
 * content counts as success, and anything else counts as failure.
 */
package app.brivanor;

import android.graphics.Bitmap;

public class BarcodeCallbackImpl implements BarcodeTask.BarcodeCallback {
    public final BarcodeDialog dialog;

    public BarcodeCallbackImpl(final BarcodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPostExecute(Bitmap bitmap, String content) {
        BarcodeDialog.BarcodeDialogCallback callbackInstance;
        // Read when the task ends, so it is the callback most recently stored by generateBarcode.
        callbackInstance = dialog.callback;
        if (callbackInstance != null && bitmap != null && content != null) {
            callbackInstance.onSuccess(bitmap);
        } else {
            callbackInstance.onFailure();
        }
    }
}
