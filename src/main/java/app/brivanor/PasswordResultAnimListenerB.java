/*
 * Animation listener that shows the login return code's message through the fragment only once the
 * animation has ended; until then nothing is displayed.
 */
package app.brivanor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.brivanor.MemberzonChangePasswordFragment;

public class PasswordResultAnimListenerB extends AnimatorListenerAdapter {
    public final MemberzonChangePasswordFragment fragment;
    public final LoginReturnCode loginCode;

    public PasswordResultAnimListenerB(MemberzonChangePasswordFragment fragment, LoginReturnCode loginCode) {
        this.fragment = fragment;
        this.loginCode = loginCode;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.fragment.showMessage(this.loginCode.Message);
    }
};
