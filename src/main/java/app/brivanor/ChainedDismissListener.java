/*
 * Dismisses the dialog on any button click, then forwards the click to the wrapped listener if
 * there is one; the fragment argument is not kept.
 */
package app.brivanor;

import android.content.DialogInterface;

import com.torlanix.brivanor.MemberzonChangePasswordFragment;

public class ChainedDismissListener implements DialogInterface.OnClickListener {
    public final DialogInterface.OnClickListener listener;

    public ChainedDismissListener(final MemberzonChangePasswordFragment fragment, final DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        dialog.dismiss();
        if (this.listener != null) {
            this.listener.onClick(dialog, position);
        }
    }
};
