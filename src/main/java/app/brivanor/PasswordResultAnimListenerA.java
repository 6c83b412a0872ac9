/*
 * Waits for an animation to finish, then has the fragment show the message carried by the login
 * return code, so the message appears after the animation rather than during it.
 */
package app.brivanor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.brivanor.MemberzonChangePasswordFragment;

public class PasswordResultAnimListenerA extends AnimatorListenerAdapter {
    public final MemberzonChangePasswordFragment fragment;
    public final LoginReturnCode loginCode;

    public PasswordResultAnimListenerA(final MemberzonChangePasswordFragment fragment, final LoginReturnCode loginCode) {
        this.fragment = fragment;
        this.loginCode = loginCode;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.fragment.showMessage(this.loginCode.Message);
    }
};
