package app.dialog;

import android.content.DialogInterface;

import com.torlanix.module.login.forceresetpassword.ForceResetPasswordFragment;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * Shared instance; onClick keeps no state, so one listener can serve every dialog.
     */
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Reading this static field makes sure the fragment class is initialized.
        int initMarker = ForceResetPasswordFragment.classInitMarker;
        dialogInterface.dismiss();
    }
}
