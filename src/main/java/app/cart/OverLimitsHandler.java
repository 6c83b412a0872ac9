package app.cart;

import android.content.DialogInterface;

import com.torlanix.module.login.password.LoginPasswordFragment;

/**
 * Action button of the "too many wrong passwords" dialog: the dialog closes and the password reset
 * starts.
 */
public class OverLimitsHandler implements DialogInterface.OnClickListener {
    private final LoginPasswordFragment fragment;
    private final int kind;

    public OverLimitsHandler(LoginPasswordFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.mLoginPasswordPresenter.forgotPassword();
    }
}
