/*
 * Shows a dialog with the member's barcode or QR code and renders the image off the main thread.
 * show2 raises the screen brightness, inflates the layout and shows the dialog. It then starts
 * generation through a new BarcodeDialog, whose generateBarcode converts the sizes to pixels,
 * parses the format and runs a BarcodeTask. The task's result reaches BarcodeCallbackImpl, which
 * calls the callback stored on that same new instance. Success fills the image and hides the
 * spinner; failure dismisses the dialog and shows a toast. Any dismissal restores the system
 * brightness.
 */
package app.brivanor;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.dispatch.IdRes2;
import app.dispatch.LayoutRes;
import app.dispatch.StringRes2;

import app.backinstock.DisplayUtils;
import app.nav.AppVersion;

import app.common.BrightnessController;

import com.google.zxing.BarcodeFormat;

import ui.DensityUtils;
import theme.ThemeManager;

import app.selector.ClickableStyler;
import navigation.NavigationManager;

import app.util.MemberPreferences;

/**
 * Handler class for barcode action
 * 
 * Shows the member barcode dialog and generates barcodes
 * 
 */

public class BarcodeDialog {

    /**
     * Raises the screen brightness while the dialog is shown
     */
    public BrightnessController loadingDialog;

    /**
     * Set by generateBarcode before the task starts and read by BarcodeCallbackImpl when it ends;
     * a later call on the same instance replaces it.
     */
    public BarcodeDialogCallback callback;

    public interface BarcodeDialogCallback {

        void onSuccess(Bitmap bitmap);

        void onFailure();
    }

    /**
     * Generate barcode
     *
     * @param callback Invoke result callback
     * @param code Source string being converted
     * @param format Name of a {@link BarcodeFormat}
     * @see BarcodeFormat
     */
    public void generateBarcode(BarcodeDialogCallback callback, int width, int height, String code, String format, int margin) {
        // Width and height arrive in dp and are converted here, so the task works in pixels.
        int w = DisplayUtils.toPx(width);
        int h = DisplayUtils.toPx(height);
        this.callback = callback;

        // Setup result listener

        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(format)) {
            BarcodeFormat f;
            try {
                // Upper-casing lets a name such as qr_code match the QR_CODE constant. An unknown
                // name reports failure instead of throwing.
                f = BarcodeFormat.valueOf(format.toUpperCase());
            } catch (IllegalArgumentException e) {
                callback.onFailure();
                return;
            }
            BarcodeTask.BarcodeCallback c = new BarcodeCallbackImpl(this);
            BarcodeTask task = new BarcodeTask(w, h, f, margin);
            task.callback = c;
            // Runs asynchronously, with the code as the task's only parameter.
            task.execute(new String[]{code});
        } else {
            callback.onFailure();
        }
    }

    /**
     * Filled on each show2 call and read there for the code text and its format.
     */
    public MemberPreferences memberInfo;

    /**
     * {@link #show2}, under the name the sidebar uses; a null activity shows nothing.
     */
    public void show(Activity activity) {
        if (activity != null) {
            show2(activity);
        }
    }

    /**
     * Includes account and format
     * 
     * @param activity Parent activity
     */
    public void show2(final Activity activity) {

        // Increase brightness here.

        loadingDialog = new BrightnessController(activity);
        // Full brightness holds only while the dialog is up; the dismiss listener below resets it.
        loadingDialog.setScreenBrightness(1.0f);

        memberInfo = new MemberPreferences(activity);

        // Setup member inflation
        View view = activity.getLayoutInflater().inflate(LayoutRes.dialog_member_bar_code, null);
        final ImageView barCodeImage = (ImageView) view.findViewById(IdRes2.bar_code_image);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(IdRes2.progressbar);
        TextView tv = (TextView) view.findViewById(IdRes2.bar_code_value);
        RelativeLayout closeButton = (RelativeLayout) view.findViewById(IdRes2.bar_code_close);
        TextView closeTextView = (TextView) view.findViewById(IdRes2.bar_code_close_textview);
        // Normal and pressed backgrounds get the same accent color, so the close button keeps one
        // color when pressed.
        int normal_bg = ThemeManager.getInstance().getAccentColor();
        int pressed_bg = ThemeManager.getInstance().getAccentColor();
        ((ClickableStyler) NavigationManager.getInstance().styler).setClickable(closeButton, normal_bg, pressed_bg);
        closeTextView.setTextColor(ThemeManager.getInstance().getTextColor());

        tv.setText(memberInfo.getCode());

        // Setup dialogs

        final Dialog dialog = new Dialog(activity);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // A tap outside also dismisses the dialog, and that dismissal still runs the brightness
        // reset.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {
                loadingDialog.setScreenBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE); // Turn back to original brightness
            }
        });

        // The dialog is shown before generation starts, so the spinner is visible while the task
        // runs.
        dialog.show();

        BarcodeDialog.BarcodeDialogCallback callback;
        callback = new BarcodeDialog.BarcodeDialogCallback() {

            @Override
            public void onSuccess(Bitmap bitmap) {
                if (barCodeImage != null && progressBar != null) {
                    barCodeImage.setImageBitmap(bitmap);
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast
                    .makeText(activity, activity.getString(StringRes2.brivanor_code_error), Toast.LENGTH_LONG)
                    .show();
            }
        };

        // Setup close button
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Half the screen width, converted by DensityUtils; for example, a screen width of 720
        // gives 360 before conversion.
        int padding = DensityUtils.toPx((float) (AppVersion.getScreenWidth() * 0.5), activity.getResources().getDisplayMetrics());

        // Compares formats without regard to case. A QR code is square and hides the text value;
        // other formats keep the text and use a fixed height of 80.
        if (memberInfo.getFormat().toLowerCase().equals(BarcodeFormat.QR_CODE.toString().toLowerCase())) {
            tv.setVisibility(View.GONE);
            new BarcodeDialog().generateBarcode(callback, padding, padding, memberInfo.getCode(), BarcodeFormat.QR_CODE.toString(), 1);
        } else {
            tv.setVisibility(View.VISIBLE);
            int height = 80;

            new BarcodeDialog().generateBarcode(callback, padding, height, memberInfo.getCode(), memberInfo.getFormat(), 1);
        }

    }
}
