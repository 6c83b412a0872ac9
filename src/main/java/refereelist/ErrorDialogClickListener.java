package refereelist;

import android.app.Activity;
import android.content.DialogInterface;

import com.torlanix.settings.referee.RefereeEmployeeListFragment;

/**
 * OK of the dialog shown when a store's employees could not be listed: there is nothing to pick
 * from, so the employee screen closes.
 */
public class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    private final RefereeEmployeeListFragment fragment;

    public ErrorDialogClickListener(RefereeEmployeeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        final Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
