/*
 * Handles the button on the first-download coupon dialog. It reaches the LoginFlow through the
 * combiner, notifies the LoginFlowCallback registered at click time if there is one, and shows a
 * long success toast, matching the combiner's plain success path.
 */
package app.login3;

import android.view.View;
import android.widget.Toast;

import java.util.Objects;

import app.shared2.InfoModuleDialogHolder;
import app.loginres.AnalyticsStringResources;

public class LoginSuccessClickListener implements View.OnClickListener {
    public final LoginResultCombiner owner;

    public LoginSuccessClickListener(LoginResultCombiner loginResultCombiner) {
        this.owner = loginResultCombiner;
    }

    @Override
    public void onClick(View view) {
        LoginFlow loginFlow = this.owner.host;
        Objects.requireNonNull(loginFlow);
        LoginFlowCallback loginFlowCallback = (LoginFlowCallback) InfoModuleDialogHolder.getInstance().data;
        if (loginFlowCallback != null) {
            loginFlowCallback.onLoginSuccess();
        }
        Toast.makeText(loginFlow.context, loginFlow.context.getString(AnalyticsStringResources.user_login_success), Toast.LENGTH_LONG).show();
    }
}
