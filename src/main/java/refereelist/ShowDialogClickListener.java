package refereelist;

import android.content.DialogInterface;

import com.torlanix.settings.referee.RefereeEmployeeListFragment;

/**
 * OK of the dialog with the server's message when the chosen employee could not be saved as
 * referee: the dialog closes and the employee list stays, so another employee can be picked.
 */
public class ShowDialogClickListener implements DialogInterface.OnClickListener {
    private final RefereeEmployeeListFragment fragment;

    public ShowDialogClickListener(RefereeEmployeeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.progressBar.setVisibility(android.view.View.GONE);
    }
}
