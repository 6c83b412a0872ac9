/*
 * Takes each emitted list of referee locations, copies it into the fragment's shared location list
 * and then either leaves the ordering to the fragment's distance sort or builds the adapter rows
 * here with a title row in front. The data path and the error path both end in finishLoading,
 * which hides the progress bar and stops the pull-to-refresh spinner; onComplete does nothing.
 */
package refereelist;

import android.view.View;

import com.torlanix.data.model.referee.RefereeLocationListInfo;
import com.torlanix.settings.referee.LocationRefereeListFragment;
import com.torlanix.settings.referee.RefereeLocationAdapter;

import java.util.ArrayList;
import java.util.List;

import app.cms.AppConfig;
import core.R;
import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Receives the shop's referee locations for the location list: they replace the page's list and are
 * shown nearest first when the location can be used, else under the "all stores" title.
 */
public class LocationListSubscriber extends DisposableSubscriber<List<RefereeLocationListInfo>> {
    private final LocationRefereeListFragment.RefereeLocationCallback callback;
    private final LocationRefereeListFragment fragment;

    public LocationListSubscriber(LocationRefereeListFragment.RefereeLocationCallback callback,
                                  LocationRefereeListFragment fragment) {
        this.callback = callback;
        this.fragment = fragment;
    }

    @Override
    public void onNext(List<RefereeLocationListInfo> locations) {
        // The stored list is replaced before the isAdded check, so a null emission leaves it empty
        // and a detached fragment still gets the new locations, though nothing is redrawn and
        // loading is not finished then.
        fragment.getAllLocations().clear();
        if (locations != null) {
            fragment.getAllLocations().addAll(locations);
        }
        if (!fragment.isAdded()) {
            return;
        }
        // This branch sets no adapter rows here; what the list then shows comes from
        // sortLocationsByDistance.
        if (AppConfig.isNearbyStoreEnabled() && fragment.isGpsEnabled()
                && fragment.getLocationManager() != null
                && fragment.getLocationManager().getCurrentLocation() != null) {
            fragment.sortLocationsByDistance();
        } else {
            // A copy keeps the title row out of the fragment's own list, e.g. three stores give
            // four rows with the title at index 0.
            List<RefereeLocationListInfo> rows = new ArrayList<>(fragment.getAllLocations());
            rows.add(0, new RefereeLocationListInfo(fragment.getString(R.string.referee_location_all_list)));
            fragment.mAdapter.locations = rows;
            fragment.mAdapter.viewMode = RefereeLocationAdapter.ViewMode.All;
            fragment.mAdapter.notifyDataSetChanged();
        }
        finishLoading();
    }

    @Override
    public void onError(Throwable t) {
        // The empty text is shown without clearing the adapter, so rows from an earlier load stay
        // listed.
        finishLoading();
        if (fragment.getEmptyTextView() != null) {
            fragment.getEmptyTextView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete() {
    }

    private void finishLoading() {
        if (fragment.getProgressBar() != null) {
            fragment.getProgressBar().setVisibility(View.GONE);
        }
        if (fragment.getSwipeRefreshLayout() != null) {
            fragment.getSwipeRefreshLayout().setRefreshing(false);
        }
    }
}
