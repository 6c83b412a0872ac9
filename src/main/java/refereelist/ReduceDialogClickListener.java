package refereelist;

import android.content.DialogInterface;

import com.torlanix.settings.referee.LocationRefereeListFragment;

/**
 * Back button of the referee store dialog: the dialog closes and the store row last chosen (or
 * [position]) stays marked.
 */
public class ReduceDialogClickListener implements DialogInterface.OnClickListener {
    private final LocationRefereeListFragment fragment;
    private final int position;

    public ReduceDialogClickListener(LocationRefereeListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.setSelectedPosition(position);
    }
}
