/*
 * Dialog button handler that closes the dialog and then sends a back press to the fragment's
 * activity.
 */
package app.brivanor;

import android.content.DialogInterface;

import com.torlanix.brivanor.MemberzonChangePasswordFragment;

public class ChangePasswordBackListener implements DialogInterface.OnClickListener {
    public final MemberzonChangePasswordFragment fragment;

    public ChangePasswordBackListener(final MemberzonChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.fragment.getActivity().onBackPressed();
    }
};
