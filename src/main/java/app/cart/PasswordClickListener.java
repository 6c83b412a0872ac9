package app.cart;

import android.view.View;

import com.torlanix.base.views.custom.CustomInputTextLayout;
import com.torlanix.module.login.password.LoginPasswordFragment;

/**
 * Clicks of the password login screen: 0 is "forgot password" (the reset starts), 1 the login
 * button (logs in with the password typed in).
 */
public class PasswordClickListener implements View.OnClickListener {
    private final LoginPasswordFragment fragment;
    private final int which;

    public PasswordClickListener(LoginPasswordFragment fragment, int which) {
        this.fragment = fragment;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        if (which == 0) {
            fragment.mLoginPasswordPresenter.forgotPassword();
        } else {
            CustomInputTextLayout input = fragment.getPasswordInputLayout();
            String password = input != null ? input.getEditText().getText().toString() : "";
            if (input != null) {
                input.hideKeyboard();
            }
            fragment.mLoginPasswordPresenter.login(password);
        }
    }
}
