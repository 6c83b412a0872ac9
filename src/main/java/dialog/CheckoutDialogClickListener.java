/*
 * Dialog button listener whose int kind picks the action: kinds 0 and 1 dismiss the dialog, kind 2
 * takes no action, and any other kind sets SettingsStore's enabled flag to true. The shared static
 * instances let dialogs reuse one listener per action; the button index is ignored.
 */
package dialog;

import android.content.DialogInterface;

import prefs.SettingsStore;

public final class CheckoutDialogClickListener implements DialogInterface.OnClickListener {

    public static final CheckoutDialogClickListener CHECKSUM_DISMISS = new CheckoutDialogClickListener(0);
    public static final CheckoutDialogClickListener PASSWORD_DISMISS = new CheckoutDialogClickListener(1);
    public static final CheckoutDialogClickListener CHECKOUT_CONTINUE = new CheckoutDialogClickListener(2);
    public static final CheckoutDialogClickListener SETTINGS_ENABLE = new CheckoutDialogClickListener(3);

    // selects which of the shared dialog actions this listener performs
    public final int kind;

    public CheckoutDialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                break;
            // Every kind outside 0 to 2, not just 3, reaches this branch.
            default:
                SettingsStore.getInstance().enabled = true;
                break;
        }
    }
}
