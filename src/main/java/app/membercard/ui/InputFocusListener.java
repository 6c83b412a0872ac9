/*
 * Checks an input view's text as an email address when the view loses focus, showing its error
 * state if the text is not a valid email. Gaining focus always clears the error, so it does not
 * linger while the user edits. Views other than TorlaNixInputView are ignored.
 */
package app.membercard.ui;

import android.view.View;

import com.torlanix.membercard.MemberCardSettingController;
import com.torlanix.ui.TorlaNixInputView;

import app.util2.StringUtils;

public class InputFocusListener implements View.OnFocusChangeListener {
    public InputFocusListener(MemberCardSettingController membercard) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof TorlaNixInputView) {
            TorlaNixInputView torlaNixInputView = (TorlaNixInputView) v;
            if (!hasFocus) {
                if (!StringUtils.isValidEmail(torlaNixInputView.getInputView().getText())) {
                    torlaNixInputView.showErrorState();
                } else {
                    torlaNixInputView.clearErrorState();
                }
            } else {
                torlaNixInputView.clearErrorState();
            }
        }
    }
}
