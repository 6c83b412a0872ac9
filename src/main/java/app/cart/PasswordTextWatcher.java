package app.cart;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.torlanix.module.login.password.LoginPasswordFragment;

/**
 * Watches the password field: the login button shows once a password is typed, and the disabled
 * button stands in for it while the field is empty.
 */
public class PasswordTextWatcher implements TextWatcher {
    private final LoginPasswordFragment fragment;

    public PasswordTextWatcher(LoginPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean hasText = s != null && s.length() > 0;
        Button loginButton = fragment.getInputPasswordButton();
        Button disabledButton = fragment.getDisableButton();
        if (loginButton != null) {
            loginButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
        }
        if (disabledButton != null) {
            disabledButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
        }
    }
}
