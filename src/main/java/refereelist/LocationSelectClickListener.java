/*
 * Saves the name of the location whose id matches the chosen one as the referee store, then copies
 * the fragment's selected position into the adapter, redraws it and finishes the activity.
 */
package refereelist;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.data.model.referee.RefereeLocationListInfo;
import com.torlanix.settings.referee.LocationRefereeListFragment;

/**
 * Confirm button of the referee store dialog: the chosen store becomes the member's referee store,
 * its row is marked, and the page closes.
 */
public class LocationSelectClickListener implements DialogInterface.OnClickListener {
    private final LocationRefereeListFragment fragment;
    private final int locationId;

    public LocationSelectClickListener(LocationRefereeListFragment fragment, int locationId) {
        this.fragment = fragment;
        this.locationId = locationId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        for (RefereeLocationListInfo location : fragment.getAllLocations()) {
            // Only the first location with this id is used; when none matches, nothing is saved,
            // but the row is still redrawn and the activity still closes.
            if (location.Id == locationId) {
                fragment.loadingHelper.setRefereeStore(location.Name);
                break;
            }
        }
        fragment.mAdapter.selectedPosition = fragment.getSelectedPosition();
        fragment.mAdapter.notifyDataSetChanged();
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
