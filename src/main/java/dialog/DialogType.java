/*
 * Dialog button listener keyed by an int kind: kinds 0 and 1 dismiss the dialog and any other kind
 * sets SettingsStore's enabled flag to false, ignoring which button was pressed.
 */
package dialog;

import android.content.DialogInterface;

import prefs.SettingsStore;

public final class DialogType implements DialogInterface.OnClickListener {

    public static final DialogType CHECKSUM_CANCEL = new DialogType(0);
    public static final DialogType PASSWORD_CANCEL = new DialogType(1);
    public static final DialogType SETTINGS_DISABLE = new DialogType(2);
    /** An "OK" that only closes the dialog. */
    public static final DialogType confirm = new DialogType(0);

    // selects which of the shared dialog actions this listener performs
    public final int kind;

    public DialogType(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Because confirm is built with kind 0, it takes the same dismiss branch as
        // CHECKSUM_CANCEL.
        switch (this.kind) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                SettingsStore.getInstance().enabled = false;
                break;
        }
    }
}
