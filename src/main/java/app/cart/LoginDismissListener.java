/*
 * Shared dialog button handler that closes the dialog it is attached to on any button press; one
 * instance serves every dialog.
 */
package app.cart;

import android.content.DialogInterface;

import com.torlanix.module.login.password.LoginPasswordFragment;

public final class LoginDismissListener
        implements DialogInterface.OnClickListener {

    public static final LoginDismissListener instance = new LoginDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        int code = LoginPasswordFragment.DialogState.code;
        dialog.dismiss();
    }
}
