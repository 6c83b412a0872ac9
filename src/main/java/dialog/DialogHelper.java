/*
 * Static helpers that build Android AlertDialogs. Every public method ends in the eleven-argument
 * createDialog, which decides which title, message and buttons appear, and the showing methods
 * pass that dialog through shown, which calls show before returning it. Most public methods only
 * fill in defaults and forward to another overload: for example showAlert(context, message,
 * listener) goes to showDialog(context, message, listener), then to the titled overload with a
 * null title, then to the nine-argument showDialog with an OK text and cancelable true. The "OK"
 * and "Cancel" texts come from the platform's android.R.string resources.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Builds and shows the app's plain alert dialogs: a message (with an optional title) and up to
 * three buttons. A button without text is left out; a dialog with no button text at all gets an
 * "OK" button. Every method returns the dialog, already shown unless the name says "create".
 */
public final class DialogHelper {

    /**
     * Private so the class is never instantiated; its members are all static.
     */
    private DialogHelper() {
    }

    /** The dialog, not yet shown: title, message and up to three buttons, each left out when its text is empty. */
    public static AlertDialog createDialog(Context context, CharSequence title, CharSequence message,
                                           CharSequence positiveText, DialogInterface.OnClickListener positiveListener,
                                           CharSequence negativeText, DialogInterface.OnClickListener negativeListener,
                                           CharSequence neutralText, DialogInterface.OnClickListener neutralListener,
                                           boolean cancelable, DialogInterface.OnDismissListener dismissListener) {
        // With cancelable false, the back key and touches outside do not close the dialog, so its
        // buttons are the way out.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(cancelable);
        // TextUtils.isEmpty treats null and an empty text alike, so callers pass null to drop the
        // title or the message.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        // Records whether any of the three text buttons was added, for the fallback below.
        boolean anyButton = false;
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, positiveListener);
            anyButton = true;
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, negativeListener);
            anyButton = true;
        }
        if (!TextUtils.isEmpty(neutralText)) {
            builder.setNeutralButton(neutralText, neutralListener);
            anyButton = true;
        }
        // With all three texts empty the dialog still gets one button: createDialog(ctx, msg,
        // true, null, l) adds nothing above, so an OK button wired to l is added here.
        if (!anyButton) {
            builder.setPositiveButton(android.R.string.ok, positiveListener);
        }
        if (dismissListener != null) {
            builder.setOnDismissListener(dismissListener);
        }
        // create builds the dialog without showing it; callers that want it visible go through
        // shown.
        return builder.create();
    }

    /** A message with one button, not yet shown. */
    public static AlertDialog createDialog(Context context, CharSequence message, boolean cancelable,
                                           CharSequence positiveText, DialogInterface.OnClickListener positiveListener) {
        // No title, no second or third button and no dismiss listener; the one button goes in the
        // positive slot.
        return createDialog(context, null, message, positiveText, positiveListener, null, null, null, null, cancelable, null);
    }

    /**
     * Shows the dialog and hands back the same instance, so callers can keep it, for example to
     * dismiss it later.
     */
    private static AlertDialog shown(AlertDialog dialog) {
        dialog.show();
        return dialog;
    }

    /** Title, message, a positive and a negative button. */
    public static AlertDialog showDialog(Context context, CharSequence title, CharSequence message,
                                         CharSequence positiveText, DialogInterface.OnClickListener positiveListener,
                                         CharSequence negativeText, DialogInterface.OnClickListener negativeListener,
                                         boolean cancelable, DialogInterface.OnDismissListener dismissListener) {
        // The neutral slot stays null, so at most two buttons appear; if both texts are empty,
        // createDialog's OK fallback applies.
        return shown(createDialog(context, title, message, positiveText, positiveListener, negativeText, negativeListener,
                null, null, cancelable, dismissListener));
    }

    /**
     * Title, message, a close button and an action button: the close button closes the dialog and
     * then runs {@code onClose}; the action button runs {@code action}.
     */
    public static AlertDialog showTwoButtonDialog(Context context, CharSequence title, CharSequence message,
                                                  CharSequence closeText, DialogInterface.OnDismissListener onClose,
                                                  CharSequence actionText, DialogInterface.OnClickListener action,
                                                  boolean cancelable, DialogInterface.OnDismissListener dismissListener) {
        // Wraps onClose in a click listener that closes the dialog first and then calls onClose
        // directly with the same dialog. Because onClose is not registered as a dismiss listener,
        // it runs only for this button, not for a back press or the action button.
        DialogInterface.OnClickListener closeListener = (dialog, which) -> {
            dialog.dismiss();
            if (onClose != null) {
                onClose.onDismiss(dialog);
            }
        };
        // The order is swapped here: the action text and listener fill the positive slot, and the
        // close button fills the negative slot.
        return showDialog(context, title, message, actionText, action, closeText, closeListener, cancelable, dismissListener);
    }

    /** A message, a positive and a negative button. */
    public static AlertDialog showDialog(Context context, CharSequence message, boolean cancelable,
                                         CharSequence positiveText, DialogInterface.OnClickListener positiveListener,
                                         CharSequence negativeText, DialogInterface.OnClickListener negativeListener) {
        // Same as the titled version, with a null title and no dismiss listener.
        return showDialog(context, null, message, positiveText, positiveListener, negativeText, negativeListener, cancelable, null);
    }

    /** A message with one button. */
    public static AlertDialog showDialog(Context context, CharSequence message, boolean cancelable,
                                         CharSequence positiveText, DialogInterface.OnClickListener positiveListener) {
        // One positive button; if positiveText is empty, the OK fallback appears instead.
        return shown(createDialog(context, message, cancelable, positiveText, positiveListener));
    }

    /** Title and message with an "OK" button. */
    public static AlertDialog showDialog(Context context, CharSequence title, CharSequence message,
                                         DialogInterface.OnClickListener listener) {
        // Always cancelable, with OK as the positive text; getString is used because the overload
        // it forwards to takes text, not a resource id.
        return showDialog(context, title, message, context.getString(android.R.string.ok), listener, null, null, true, null);
    }

    /** A message with an "OK" button. */
    public static AlertDialog showDialog(Context context, CharSequence message, DialogInterface.OnClickListener listener) {
        // A null title, so only the message shows above the OK button.
        return showDialog(context, null, message, listener);
    }

    /**
     * This method and the following ones up to showMessageDialog add nothing of their own: each
     * passes its arguments unchanged to the showDialog overload with the same parameter list.
     */
    public static AlertDialog show(Context context, CharSequence title, CharSequence message,
                                   DialogInterface.OnClickListener listener) {
        return showDialog(context, title, message, listener);
    }

    public static AlertDialog showAlert(Context context, CharSequence message, boolean cancelable,
                                        CharSequence positiveText, DialogInterface.OnClickListener positiveListener) {
        return showDialog(context, message, cancelable, positiveText, positiveListener);
    }

    public static AlertDialog showAlert(Context context, CharSequence title, CharSequence message,
                                        DialogInterface.OnClickListener listener) {
        return showDialog(context, title, message, listener);
    }

    public static AlertDialog showAlert(Context context, CharSequence message, DialogInterface.OnClickListener listener) {
        return showDialog(context, message, listener);
    }

    public static AlertDialog showAlertWithButton(Context context, CharSequence message, boolean cancelable,
                                                  CharSequence positiveText, DialogInterface.OnClickListener positiveListener) {
        return showDialog(context, message, cancelable, positiveText, positiveListener);
    }

    public static AlertDialog showSingleButtonDialog(Context context, CharSequence message, boolean cancelable,
                                                     CharSequence positiveText, DialogInterface.OnClickListener positiveListener) {
        return showDialog(context, message, cancelable, positiveText, positiveListener);
    }

    public static AlertDialog showAlertDialog(Context context, CharSequence title, CharSequence message,
                                              CharSequence positiveText, DialogInterface.OnClickListener positiveListener,
                                              CharSequence negativeText, DialogInterface.OnClickListener negativeListener,
                                              boolean cancelable, DialogInterface.OnDismissListener dismissListener) {
        return showDialog(context, title, message, positiveText, positiveListener, negativeText, negativeListener,
                cancelable, dismissListener);
    }

    public static AlertDialog showSimpleDialog(Context context, CharSequence message, DialogInterface.OnClickListener listener) {
        return showDialog(context, message, listener);
    }

    public static AlertDialog showMessageDialog(Context context, CharSequence message, DialogInterface.OnClickListener listener) {
        return showDialog(context, message, listener);
    }

    public static AlertDialog showErrorDialog(Context context, CharSequence message, DialogInterface.OnClickListener listener) {
        // Not cancelable, so the member has to press OK, and listener runs on that press.
        return showDialog(context, message, false, context.getString(android.R.string.ok), listener);
    }

    /** The "please log in" prompt: the message with an "OK" button that leads on to the login. */
    public static AlertDialog showLoginDialog(Context context, CharSequence message, DialogInterface.OnClickListener loginListener) {
        // Cancel gets a null listener; an AlertDialog button still closes its dialog on click, so
        // Cancel only closes it.
        return showDialog(context, null, message, context.getString(android.R.string.ok), loginListener,
                context.getString(android.R.string.cancel), null, true, null);
    }

    /** A message to confirm: "OK" runs {@code positiveListener}, "Cancel" runs {@code neutralListener}. */
    public static AlertDialog showConfirmDialog(Context context, CharSequence message,
                                                DialogInterface.OnClickListener positiveListener,
                                                DialogInterface.OnClickListener neutralListener) {
        // Cancel takes the neutral slot rather than the negative one, so the negative slot stays
        // empty.
        return shown(createDialog(context, null, message, context.getString(android.R.string.ok), positiveListener,
                null, null, context.getString(android.R.string.cancel), neutralListener, true, null));
    }

    /** Title and message with an "OK" button; {@code dismissListener} runs however the dialog closes. */
    public static AlertDialog showMessage(Context context, CharSequence title, CharSequence message,
                                          DialogInterface.OnClickListener listener,
                                          DialogInterface.OnDismissListener dismissListener) {
        // dismissListener is set on the builder, so it runs however the dialog closes, while
        // listener runs only for OK.
        return showDialog(context, title, message, context.getString(android.R.string.ok), listener, null, null, true,
                dismissListener);
    }

    /** Title and message with an "OK" button ({@code listener}) and an action button ({@code actionListener}) saying {@code actionText}. */
    public static AlertDialog showMessageWithAction(Context context, CharSequence title, CharSequence message,
                                                    DialogInterface.OnClickListener listener,
                                                    CharSequence actionText, DialogInterface.OnClickListener actionListener) {
        // The action fills the negative slot; if actionText is empty, only OK remains.
        return showDialog(context, title, message, context.getString(android.R.string.ok), listener,
                actionText, actionListener, true, null);
    }

    /** Title with three choices: positive, neutral and negative, in that order of the arguments. */
    public static AlertDialog showThreeButtonDialog(Context context, CharSequence title,
                                                    CharSequence positiveText, DialogInterface.OnClickListener positiveListener,
                                                    CharSequence neutralText, DialogInterface.OnClickListener neutralListener,
                                                    CharSequence negativeText, DialogInterface.OnClickListener negativeListener,
                                                    DialogInterface.OnDismissListener dismissListener) {
        // createDialog takes negative before neutral, so the arguments are passed in that order
        // here; the message is null, so only the title and the buttons show.
        return shown(createDialog(context, title, null, positiveText, positiveListener, negativeText, negativeListener,
                neutralText, neutralListener, true, dismissListener));
    }
}
