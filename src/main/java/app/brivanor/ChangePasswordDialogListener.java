/*
 * Dialog button handler that plays the fragment's form layout animation with an empty listener, so
 * nothing runs when it ends; the dialog is not dismissed here.
 */
package app.brivanor;

import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;

import com.torlanix.brivanor.MemberzonChangePasswordFragment;

public class ChangePasswordDialogListener implements DialogInterface.OnClickListener {
    public final MemberzonChangePasswordFragment fragment;

    public ChangePasswordDialogListener(final MemberzonChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.formLayout.playAnimation(new AnimatorListenerAdapter() {});
    }
};
